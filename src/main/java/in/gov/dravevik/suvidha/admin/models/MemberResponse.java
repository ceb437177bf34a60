/*
 * Adds a token string and a Member record, read from the JSON key userdetails, to the fields
 * inherited from ECIResponse.
 */
package in.gov.dravevik.suvidha.admin.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MemberResponse extends ECIResponse {

    private String token;
    @SerializedName("userdetails")
    @Expose
    private Member userDetails;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Member getUser_details() {
        return userDetails;
    }

    public void setUser_details(Member userDetails) {
        this.userDetails = userDetails;
    }

}
