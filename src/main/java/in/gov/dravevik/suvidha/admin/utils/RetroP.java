/*
 * Retrofit generates the implementation of these declarations. Each method returns an unstarted
 * Call that the caller runs with execute or enqueue, and the client's converter turns the reply
 * into the named type. Every argument is a String, even numeric codes such as st_code and ac_no,
 * and field order differs between methods, so a swapped argument still compiles. Most calls carry
 * a token and an election_id. getElections is the one call without form encoding: it has no fields
 * and posts an empty body.
 */
package in.gov.dravevik.suvidha.admin.utils;

import in.gov.dravevik.suvidha.admin.models.ACResponse;
import in.gov.dravevik.suvidha.admin.models.BoothScheduleResponse;
import in.gov.dravevik.suvidha.admin.models.CountingResponse;
import in.gov.dravevik.suvidha.admin.models.CountingSpeedResponse;
import in.gov.dravevik.suvidha.admin.models.CountryResponse;
import in.gov.dravevik.suvidha.admin.models.ECIResponse;
import in.gov.dravevik.suvidha.admin.models.ElectionIdResponse;
import in.gov.dravevik.suvidha.admin.models.FinalizedResponse;
import in.gov.dravevik.suvidha.admin.models.LeadingResponse;
import in.gov.dravevik.suvidha.admin.models.MemberResponse;
import in.gov.dravevik.suvidha.admin.models.ObsResponse;
import in.gov.dravevik.suvidha.admin.models.OfficerDetailsParentResponse;
import in.gov.dravevik.suvidha.admin.models.PollDayResponse;
import in.gov.dravevik.suvidha.admin.models.PollResultResponse;
import in.gov.dravevik.suvidha.admin.models.PrePollResponse;
import in.gov.dravevik.suvidha.admin.models.ScheduleResponse;
import in.gov.dravevik.suvidha.admin.models.TurnoutResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Server calls of every screen. Each one posts its arguments as form fields to a path named after
 * the method, relative to the base URL of the client that creates it (RetroA, RetroB, RetroC,
 * RetroT or RetroLogin). A null argument is left out of the form.
 */
public interface RetroP {

    // Login and session

    @POST("getElections")
    Call<ElectionIdResponse> getElections();

    /**
     * The password travels in the form body, not in the URL. The election id is text here, while
     * ElectionDetail holds it as an int, so callers convert it first.
     */
    @FormUrlEncoded
    @POST("secureLogin")
    Call<MemberResponse> secureLogin(@Field("username") String username,
                                     @Field("password") String password,
                                     @Field("election_id") String election_id);

    /**
     * Takes only the token and returns the bare ECIResponse envelope.
     */
    @FormUrlEncoded
    @POST("secureLogout")
    Call<ECIResponse> secureLogout(@Field("token") String token);

    /**
     * Same single token field as secureLogout, but posted to a different path, so each call
     * reaches its own server route.
     */
    @FormUrlEncoded
    @POST("logout")
    Call<ECIResponse> logout(@Field("token") String token);

    // Turnout

    @FormUrlEncoded
    @POST("acList")
    Call<ACResponse> acList(@Field("election_type") String election_type,
                            @Field("phase") String phase,
                            @Field("st_code") String st_code,
                            @Field("pc_no") String pc_no,
                            @Field("dist_no") String dist_no,
                            @Field("user_id") String user_id,
                            @Field("token") String token,
                            @Field("election_id") String election_id);

    /**
     * Same as acList minus pc_no, with the remaining fields in the same order, so the AC list is
     * asked for by district alone.
     */
    @FormUrlEncoded
    @POST("acListDistrict")
    Call<ACResponse> acListDistrict(@Field("election_type") String election_type,
                                    @Field("phase") String phase,
                                    @Field("st_code") String st_code,
                                    @Field("dist_no") String dist_no,
                                    @Field("user_id") String user_id,
                                    @Field("token") String token,
                                    @Field("election_id") String election_id);

    /**
     * Adds ac_no after dist_no to acList's fields and returns a TurnoutResponse. Swapping pc_no,
     * dist_no and ac_no still compiles, so check the order by eye.
     */
    @FormUrlEncoded
    @POST("turnoutByConst")
    Call<TurnoutResponse> turnoutByConst(@Field("election_type") String election_type,
                                         @Field("phase") String phase,
                                         @Field("st_code") String st_code,
                                         @Field("pc_no") String pc_no,
                                         @Field("dist_no") String dist_no,
                                         @Field("ac_no") String ac_no,
                                         @Field("user_id") String user_id,
                                         @Field("token") String token,
                                         @Field("election_id") String election_id);

    /**
     * Saves one round's turnout for an AC: round is the card's tag and percentage its value.
     */
    @FormUrlEncoded
    @POST("postTurnout")
    Call<ECIResponse> postTurnout(@Field("election_type") String election_type,
                                  @Field("phase") String phase,
                                  @Field("user_id") String user_id,
                                  @Field("token") String token,
                                  @Field("round") String round,
                                  @Field("percentage") String percentage,
                                  @Field("st_code") String st_code,
                                  @Field("ac_no") String ac_no,
                                  @Field("pc_no") String pc_no,
                                  @Field("dist_no") String dist_no,
                                  @Field("election_id") String election_id);

    /**
     * Of the turnoutBy calls, only this one sends no user_id, token or area code: just election
     * type, phase and election id.
     */
    @FormUrlEncoded
    @POST("turnoutByOverall")
    Call<TurnoutResponse> turnoutByOverall(@Field("election_type") String election_type,
                                           @Field("phase") String phase,
                                           @Field("election_id") String election_id);

    /**
     * Here user_id comes before st_code and token follows it, unlike acList, where st_code leads.
     */
    @FormUrlEncoded
    @POST("turnoutByState")
    Call<TurnoutResponse> turnoutByState(@Field("election_type") String election_type,
                                         @Field("phase") String phase,
                                         @Field("user_id") String user_id,
                                         @Field("st_code") String st_code,
                                         @Field("token") String token,
                                         @Field("election_id") String election_id);

    /**
     * Same fields as turnoutByState plus dist_no, which comes last, after election_id.
     */
    @FormUrlEncoded
    @POST("turnoutByStateDistricts")
    Call<TurnoutResponse> turnoutByStateDistricts(@Field("election_type") String election_type,
                                                  @Field("phase") String phase,
                                                  @Field("user_id") String user_id,
                                                  @Field("st_code") String st_code,
                                                  @Field("token") String token,
                                                  @Field("election_id") String election_id,
                                                  @Field("dist_no") String dist_no);

    /**
     * The order is user_id, st_code, pc_no, token, dist_no, election_id. Passing null for dist_no
     * leaves that key out of the form entirely.
     */
    @FormUrlEncoded
    @POST("turnoutByPC")
    Call<TurnoutResponse> turnoutByPC(@Field("election_type") String election_type,
                                      @Field("phase") String phase,
                                      @Field("user_id") String user_id,
                                      @Field("st_code") String st_code,
                                      @Field("pc_no") String pc_no,
                                      @Field("token") String token,
                                      @Field("dist_no") String dist_no,
                                      @Field("election_id") String election_id);

    /**
     * Like turnoutByPC without pc_no, but here dist_no comes before token rather than after it.
     */
    @FormUrlEncoded
    @POST("turnoutByDistrict")
    Call<TurnoutResponse> turnoutByDistrict(@Field("election_type") String election_type,
                                            @Field("phase") String phase,
                                            @Field("user_id") String user_id,
                                            @Field("st_code") String st_code,
                                            @Field("dist_no") String dist_no,
                                            @Field("token") String token,
                                            @Field("election_id") String election_id);

    /**
     * Sends no user or token, and puts st_code first, ahead of election_type.
     */
    @FormUrlEncoded
    @POST("phaseByState")
    Call<TurnoutResponse> phaseByState(@Field("st_code") String st_code,
                                       @Field("election_type") String election_type,
                                       @Field("election_id") String election_id);

    /**
     * Sends no area fields, only election type, user, token and election id, and reads the reply
     * as a TurnoutResponse like the turnout queries.
     */
    @FormUrlEncoded
    @POST("phaseList")
    Call<TurnoutResponse> phaseList(@Field("election_type") String election_type,
                                    @Field("user_id") String user_id,
                                    @Field("token") String token,
                                    @Field("election_id") String election_id);

    /**
     * One of the few calls with neither token nor election id: just state code and phase, answered
     * by a ScheduleResponse.
     */
    @FormUrlEncoded
    @POST("electionSchedule")
    Call<ScheduleResponse> electionSchedule(@Field("st_code") String st_code,
                                            @Field("phase") String phase);

    /**
     * Sends no user_id or token; dist_no or ac_no may be null, which leaves that key out of the
     * form.
     */
    @FormUrlEncoded
    @POST("getOfficerDetails")
    Call<OfficerDetailsParentResponse> getOfficerDetails(@Field("election_id") String election_id,
                                                         @Field("st_code") String st_code,
                                                         @Field("dist_no") String dist_no,
                                                         @Field("ac_no") String ac_no);

    /**
     * Unlike the counting calls that follow, this one carries no election_type or election_id;
     * token comes last.
     */
    @FormUrlEncoded
    @POST("getObservers")
    Call<ObsResponse> getObservers(@Field("user_id") String user_id,
                                   @Field("st_code") String st_code,
                                   @Field("pc_no") String pc_no,
                                   @Field("ac_no") String ac_no,
                                   @Field("token") String token);

    // Counting

    @FormUrlEncoded
    @POST("countForAc")
    Call<CountingResponse> countForAc(@Field("election_type") String election_type,
                                      @Field("user_id") String user_id,
                                      @Field("st_code") String st_code,
                                      @Field("pc_no") String pc_no,
                                      @Field("ac_no") String ac_no,
                                      @Field("token") String token,
                                      @Field("dist_no") String dist_no,
                                      @Field("election_id") String election_id);

    /**
     * No ac_no is posted, so the reply covers every AC under the given PC or district. Here
     * dist_no follows token.
     */
    @FormUrlEncoded
    @POST("finalizedAC")
    Call<FinalizedResponse> finalizedAC(@Field("election_type") String election_type,
                                        @Field("user_id") String user_id,
                                        @Field("st_code") String st_code,
                                        @Field("pc_no") String pc_no,
                                        @Field("token") String token,
                                        @Field("dist_no") String dist_no,
                                        @Field("election_id") String election_id);

    /**
     * Same fields in the same order as totalVotesAc, with ac_no after dist_no. Both return
     * CountingResponse, so only the path tells their replies apart.
     */
    @FormUrlEncoded
    @POST("postalVotesAc")
    Call<CountingResponse> postalVotesAc(@Field("election_type") String election_type,
                                         @Field("user_id") String user_id,
                                         @Field("st_code") String st_code,
                                         @Field("pc_no") String pc_no,
                                         @Field("token") String token,
                                         @Field("dist_no") String dist_no,
                                         @Field("ac_no") String ac_no,
                                         @Field("election_id") String election_id);

    /**
     * Here ac_no follows dist_no, while countForAc puts ac_no before token; the two orders are
     * easy to mix up.
     */
    @FormUrlEncoded
    @POST("totalVotesAc")
    Call<CountingResponse> totalVotesAc(@Field("election_type") String election_type,
                                        @Field("user_id") String user_id,
                                        @Field("st_code") String st_code,
                                        @Field("pc_no") String pc_no,
                                        @Field("token") String token,
                                        @Field("dist_no") String dist_no,
                                        @Field("ac_no") String ac_no,
                                        @Field("election_id") String election_id);

    /**
     * Sends ac_no but no dist_no, and ac_no comes after token.
     */
    @FormUrlEncoded
    @POST("getLeadingAC")
    Call<LeadingResponse> getLeadingAC(@Field("election_type") String election_type,
                                       @Field("user_id") String user_id,
                                       @Field("st_code") String st_code,
                                       @Field("pc_no") String pc_no,
                                       @Field("token") String token,
                                       @Field("ac_no") String ac_no,
                                       @Field("election_id") String election_id);

    /**
     * The only area key is st_code, with no PC, district or AC fields.
     */
    @FormUrlEncoded
    @POST("votesByState")
    Call<CountingResponse> votesByState(@Field("election_type") String election_type,
                                        @Field("user_id") String user_id,
                                        @Field("st_code") String st_code,
                                        @Field("token") String token,
                                        @Field("election_id") String election_id);

    /**
     * Same five fields in the same order as votesByState, but the reply is read as a
     * CountingSpeedResponse.
     */
    @FormUrlEncoded
    @POST("slowestByStateAC")
    Call<CountingSpeedResponse> slowestByStateAC(@Field("election_type") String election_type,
                                                 @Field("user_id") String user_id,
                                                 @Field("st_code") String st_code,
                                                 @Field("token") String token,
                                                 @Field("election_id") String election_id);

    /**
     * Sends a push message to topics, a comma-separated list of topic names.
     */
    @FormUrlEncoded
    @POST("notifyUser")
    Call<ECIResponse> notifyUser(@Field("user_id") String user_id,
                                 @Field("title") String title,
                                 @Field("topics") String topics,
                                 @Field("message") String message,
                                 @Field("token") String token);

    /**
     * Starts with user_id and token, then election_type and election_id, with st_code last; a null
     * st_code drops that key.
     */
    @FormUrlEncoded
    @POST("acFinalizedCountry")
    Call<CountryResponse> acFinalizedCountry(@Field("user_id") String user_id,
                                             @Field("token") String token,
                                             @Field("election_type") String election_type,
                                             @Field("election_id") String election_id,
                                             @Field("st_code") String st_code);

    // Booth app

    @FormUrlEncoded
    @POST("getBoothAppSchedule")
    Call<BoothScheduleResponse> getBoothAppSchedule(@Field("user_id") String user_id,
                                                    @Field("token") String token);

    /**
     * Sends user, token, then state, AC and polling station numbers. Here ps_no is text, though PS
     * holds it as an int.
     */
    @FormUrlEncoded
    @POST("getPrePollData")
    Call<PrePollResponse> getPrePollData(@Field("user_id") String user_id,
                                         @Field("token") String token,
                                         @Field("st_code") String st_code,
                                         @Field("ac_no") String ac_no,
                                         @Field("ps_no") String ps_no);

    /**
     * Same five fields in the same order as getPrePollData, answered as a PollDayResponse.
     */
    @FormUrlEncoded
    @POST("getPollDayData")
    Call<PollDayResponse> getPollDayData(@Field("user_id") String user_id,
                                         @Field("token") String token,
                                         @Field("st_code") String st_code,
                                         @Field("ac_no") String ac_no,
                                         @Field("ps_no") String ps_no);

    /**
     * Same fields again, answered as a PollResultResponse. None of the three booth-app reads sends
     * election_type or election_id.
     */
    @FormUrlEncoded
    @POST("getPollResultData")
    Call<PollResultResponse> getPollResultData(@Field("user_id") String user_id,
                                               @Field("token") String token,
                                               @Field("st_code") String st_code,
                                               @Field("ac_no") String ac_no,
                                               @Field("ps_no") String ps_no);
}
