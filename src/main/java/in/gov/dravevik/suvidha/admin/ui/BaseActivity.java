/*
 * Each activity extending this class requests the booth schedule every time onCreate runs,
 * including after recreation. A successful reply is stored on the application object through
 * setBoothScheduleResponse.
 */
package in.gov.dravevik.suvidha.admin.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import in.gov.dravevik.suvidha.admin.models.BoothScheduleResponse;
import in.gov.dravevik.suvidha.admin.utils.ECIApp;
import in.gov.dravevik.suvidha.admin.utils.RetroB;
import in.gov.dravevik.suvidha.admin.utils.RetroP;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loadBoothSchedule();
    }

    private void loadBoothSchedule() {
        try {


            RetroP apiService =
                    RetroB.getClient().create(RetroP.class);

            // The member must be set on the application before any subclass is created. A null
            // member or a non-ECIApp application throws here, and the catch below only prints it.
            Call<BoothScheduleResponse> call = apiService.getBoothAppSchedule(String.valueOf(((ECIApp) getApplication()).member.getId()), ((ECIApp) getApplication()).member.getToken());

            call.enqueue(new Callback<BoothScheduleResponse>() {
                @Override
                public void onResponse(Call<BoothScheduleResponse> call, Response<BoothScheduleResponse> response) {

                    // A non-2xx reply is ignored, so any schedule stored earlier stays in place.
                    if (response.isSuccessful())
                        ((ECIApp) getApplication()).setBoothScheduleResponse(response.body());
                }

                // Failures are only printed, and no new request is made until the next onCreate.
                @Override
                public void onFailure(Call<BoothScheduleResponse> call, Throwable t) {
                    // Log error here since request failed

                    System.out.println(t.getMessage());
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
