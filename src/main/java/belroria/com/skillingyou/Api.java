/*
 * Declares the app's client-side contract with its server: each abstract method names one server
 * script, and the form fields that method sends. A Retrofit instance generates the implementation,
 * which supplies the base URL, the HTTP client and the response converter; nothing in this
 * interface holds state. A caller gets the implementation, builds a Call by passing values in the
 * declared parameter order, then runs it once with execute or enqueue; running it again needs
 * clone(). Many scripts share one reply model, so a class such as Register_Pojo or
 * MRegistrationPojo parses answers from several endpoints, and a change to it affects every method
 * that returns it.
 */
package belroria.com.skillingyou;

import belroria.com.skillingyou.model.CourseDetailsPojo;
import belroria.com.skillingyou.model.RazorPayOrderIDPojo;
import belroria.com.skillingyou.pojo.AboutSkillingyouPojo;
import belroria.com.skillingyou.pojo.AddToCartPojo;
import belroria.com.skillingyou.pojo.AddTsoPojo;
import belroria.com.skillingyou.pojo.AdminDashboardPojo;
import belroria.com.skillingyou.pojo.AnwAdminDashboardPojo;
import belroria.com.skillingyou.pojo.AnwAdminQuestionListPojo;
import belroria.com.skillingyou.pojo.AnwFlagMessageListPojo;
import belroria.com.skillingyou.pojo.AnwPopUpMessagePojo;
import belroria.com.skillingyou.pojo.AnwTermPojo;
import belroria.com.skillingyou.pojo.AnwUserDashboardPojo;
import belroria.com.skillingyou.pojo.AnwWinnerListPojo;
import belroria.com.skillingyou.pojo.AppPopupPojo;
import belroria.com.skillingyou.pojo.BloodDonorCheckPojo;
import belroria.com.skillingyou.pojo.CallerLeadClosedPojo;
import belroria.com.skillingyou.pojo.CallerLeadDetailsPojo;
import belroria.com.skillingyou.pojo.CallerLeadPojo;
import belroria.com.skillingyou.pojo.CallerListPojo;
import belroria.com.skillingyou.pojo.CartCoursePojo;
import belroria.com.skillingyou.pojo.Certificatepojo;
import belroria.com.skillingyou.pojo.ChatPojo;
import belroria.com.skillingyou.pojo.CheckSumPojo;
import belroria.com.skillingyou.pojo.ClassroomProgramPojo;
import belroria.com.skillingyou.pojo.CoinTransactionPojo;
import belroria.com.skillingyou.pojo.CompetitionExamPojo;
import belroria.com.skillingyou.pojo.CoordinatorDashboardPojo;
import belroria.com.skillingyou.pojo.CounselorListPojo;
import belroria.com.skillingyou.pojo.CourseListPojo;
import belroria.com.skillingyou.pojo.CreateQuestionPojo;
import belroria.com.skillingyou.pojo.CustomerListPojo;
import belroria.com.skillingyou.pojo.DistributorActivatePojo;
import belroria.com.skillingyou.pojo.DistributorDetailsPojo;
import belroria.com.skillingyou.pojo.DistributorEarningPojo;
import belroria.com.skillingyou.pojo.DistributorFeePojo;
import belroria.com.skillingyou.pojo.DistributorListNewPojo;
import belroria.com.skillingyou.pojo.DistributorListPojo;
import belroria.com.skillingyou.pojo.DistributorOfferPojo;
import belroria.com.skillingyou.pojo.EbookListPojo;
import belroria.com.skillingyou.pojo.EnglishAudioPojo;
import belroria.com.skillingyou.pojo.EnglishQuestionPojo;
import belroria.com.skillingyou.pojo.EnglishQuizPagePojo;
import belroria.com.skillingyou.pojo.EnglishTestResultPojo;
import belroria.com.skillingyou.pojo.English_Pojo;
import belroria.com.skillingyou.pojo.ExamAlertPojo;
import belroria.com.skillingyou.pojo.ExamDetailPojo;
import belroria.com.skillingyou.pojo.ExamListPojo;
import belroria.com.skillingyou.pojo.ExamResultListPojo;
import belroria.com.skillingyou.pojo.FollowUpsLeadPojo;
import belroria.com.skillingyou.pojo.FreePdfCategoryPojo;
import belroria.com.skillingyou.pojo.GetPointPojo;
import belroria.com.skillingyou.pojo.GsSliderPojo;
import belroria.com.skillingyou.pojo.ImagePojo;
import belroria.com.skillingyou.pojo.InviteActivatePojo;
import belroria.com.skillingyou.pojo.InviteFreePojo;
import belroria.com.skillingyou.pojo.InviteListPojo;
import belroria.com.skillingyou.pojo.JobDomainPojo;
import belroria.com.skillingyou.pojo.JobListPojo;
import belroria.com.skillingyou.pojo.JobSliderPojo;
import belroria.com.skillingyou.pojo.K12Pojo;
import belroria.com.skillingyou.pojo.K12_Pojo;
import belroria.com.skillingyou.pojo.KnowledgePartnerPojo;
import belroria.com.skillingyou.pojo.LiveDataPojo;
import belroria.com.skillingyou.pojo.LiveSetReminderPojo;
import belroria.com.skillingyou.pojo.LoginPogo;
import belroria.com.skillingyou.pojo.MRegistrationPojo;
import belroria.com.skillingyou.pojo.MockTestPojo;
import belroria.com.skillingyou.pojo.MyCertificatePojo;
import belroria.com.skillingyou.pojo.MyCouponPojo;
import belroria.com.skillingyou.pojo.MyCoursePojo;
import belroria.com.skillingyou.pojo.NoidaAuthorityPojo;
import belroria.com.skillingyou.pojo.NotificationPojo;
import belroria.com.skillingyou.pojo.PaytmPayoutPojo;
import belroria.com.skillingyou.pojo.PdRegisterPojo;
import belroria.com.skillingyou.pojo.PdfListPojo;
import belroria.com.skillingyou.pojo.Phonepe_payment_Pojo;
import belroria.com.skillingyou.pojo.PkjDashboardImagePojo;
import belroria.com.skillingyou.pojo.PlasmaDonorListPojo;
import belroria.com.skillingyou.pojo.Pojoversion;
import belroria.com.skillingyou.pojo.PollPojo;
import belroria.com.skillingyou.pojo.PollQuestionPojo;
import belroria.com.skillingyou.pojo.PopUpPojo;
import belroria.com.skillingyou.pojo.PsychometricQuestionPojo;
import belroria.com.skillingyou.pojo.PsychometricResultPojo;
import belroria.com.skillingyou.pojo.QuizAccessPojo;
import belroria.com.skillingyou.pojo.QuizChallengeInstructionPojo;
import belroria.com.skillingyou.pojo.QuizCheckPojo;
import belroria.com.skillingyou.pojo.QuizCompetitionInstructionPojo;
import belroria.com.skillingyou.pojo.QuizCompetitionPojo;
import belroria.com.skillingyou.pojo.QuizCompetitionRegisterPojo;
import belroria.com.skillingyou.pojo.QuizListPojo;
import belroria.com.skillingyou.pojo.QuizParticipantPagePojo;
import belroria.com.skillingyou.pojo.QuizPrizeListPojo;
import belroria.com.skillingyou.pojo.QuizQuestionLinkPojo;
import belroria.com.skillingyou.pojo.QuizReceiptPojo;
import belroria.com.skillingyou.pojo.QuizResultUpdatePojo;
import belroria.com.skillingyou.pojo.QuizSliderHomePojo;
import belroria.com.skillingyou.pojo.QuizStudentListPojo;
import belroria.com.skillingyou.pojo.QuizWaitPojo;
import belroria.com.skillingyou.pojo.QuizWinnerMediaPojo;
import belroria.com.skillingyou.pojo.RechageOfferPojo;
import belroria.com.skillingyou.pojo.ReferTranscationPojo;
import belroria.com.skillingyou.pojo.Register_Pojo;
import belroria.com.skillingyou.pojo.RegistrationPojo;
import belroria.com.skillingyou.pojo.ResultUpdate;
import belroria.com.skillingyou.pojo.SliderHomeMiddlePojo;
import belroria.com.skillingyou.pojo.SliderHomePojo;
import belroria.com.skillingyou.pojo.SmartPopUpPojo;
import belroria.com.skillingyou.pojo.SponsoredPojo;
import belroria.com.skillingyou.pojo.StateListPojo;
import belroria.com.skillingyou.pojo.TestSeriesCategoryOptionPojo;
import belroria.com.skillingyou.pojo.TestSeriesFreePojo;
import belroria.com.skillingyou.pojo.TestSeriesMasterPojo;
import belroria.com.skillingyou.pojo.TestSeriesPojo;
import belroria.com.skillingyou.pojo.TestSeriesSliderPojo;
import belroria.com.skillingyou.pojo.TestSeriesSubCategoryPojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPagePojo;
import belroria.com.skillingyou.pojo.TestSeriesTestPojo;
import belroria.com.skillingyou.pojo.TestSeriesVideoClassesPojo;
import belroria.com.skillingyou.pojo.TieupInfoPojo;
import belroria.com.skillingyou.pojo.TodayMockTestPojo;
import belroria.com.skillingyou.pojo.TopCoursePojo;
import belroria.com.skillingyou.pojo.TrainerEarningPojo;
import belroria.com.skillingyou.pojo.UpcomingCourseHomePojo;
import belroria.com.skillingyou.pojo.UpcomingLiveHomePojo;
import belroria.com.skillingyou.pojo.UpcomingLivePojo;
import belroria.com.skillingyou.pojo.UserInvoiceListPojo;
import belroria.com.skillingyou.pojo.UserTrackPojo;
import belroria.com.skillingyou.pojo.WalletHistoryPojo;
import belroria.com.skillingyou.pojo.Ybo_List_Pojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import java.util.List;

/**
 * The app's Retrofit interface: one method per server script. Each method posts its
 * form fields to "<method name>.php" under the base URL of the Retrofit instance that
 * created it (a GET with no fields where callers pass no arguments). Field names follow
 * the callers' own variables and preference keys; parameters are positional.
 */
public interface Api {

    /**
     * Sends only the user's mobile key. The reply parses into QuizCheckPojo, the same class that
     * quizcheck returns wrapped in a List and that aboutquizsystem returns on its own.
     */
    @FormUrlEncoded
    @POST("aboutcoinsystem.php")
    Call<QuizCheckPojo> aboutcoinsystem(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same reply type as aboutcoinsystem but adds examName after the mobile key; both
     * parameters are Strings, so the compiler will not catch the two being swapped at a call site.
     */
    @FormUrlEncoded
    @POST("aboutquizsystem.php")
    Call<QuizCheckPojo> aboutquizsystem(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName);

    /**
     * The heading value goes out under the field name "heading". Retrofit leaves a null heading
     * out of the body entirely, while an empty string is still sent as a key with no value.
     */
    @FormUrlEncoded
    @POST("aboutskillingyou.php")
    Call<AboutSkillingyouPojo> aboutskillingyou(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("heading") String heading);

    /**
     * Takes seven positional Strings and sends them all as text, so the caller must format
     * discount_price and mrp before passing them. The action value goes to the server unchanged;
     * cartCourseCount and cartCourseList read the cart back with the same mobile key.
     */
    @FormUrlEncoded
    @POST("add_to_cart.php")
    Call<AddToCartPojo> add_to_cart(
            @Field("course_id") String course_id,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("action") String action,
            @Field("courseName") String courseName,
            @Field("discount_price") String discount_price,
            @Field("mrp") String mrp,
            @Field("courseImage") String courseImage);

    /**
     * Takes the number before the name. tso_activate returns the same AddTsoPojo type, while
     * tso_list returns a different list model.
     */
    @FormUrlEncoded
    @POST("add_tso.php")
    Call<AddTsoPojo> add_tso(@Field("tso_number") String tso_number, @Field("tso_name") String tso_name);

    /**
     * Returns AdminDashboardPojo, the one model class that also parses the replies of
     * deleteaccount and quiz_coordinator_access, so changing its fields affects all three screens.
     */
    @FormUrlEncoded
    @POST("admin_access.php")
    Call<AdminDashboardPojo> admin_access(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same single field and the same WalletHistoryPojo reply as wallet_history; only the
     * script path differs, so the two differ only in what the server returns.
     */
    @FormUrlEncoded
    @POST("admin_wallet_history.php")
    Call<WalletHistoryPojo> admin_wallet_history(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Parses into AnwAdminDashboardPojo, a different class from the AdminDashboardPojo that
     * admin_access returns, even though both send only the mobile key.
     */
    @FormUrlEncoded
    @POST("adminDashboard.php")
    Call<AnwAdminDashboardPojo> adminDashboard(@Field("mobile_number_key") String mobile_number_key);

    /**
     * The status string passes through unchanged. The reply class AnwAdminQuestionListPojo is
     * shared with the two-argument anw_question, anw_question_quiz_user and userQuestionList.
     */
    @FormUrlEncoded
    @POST("adminQuestionList.php")
    Call<AnwAdminQuestionListPojo> adminQuestionList(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("status") String status);

    /**
     * Sends a single "type" field. Its TopCoursePojo reply is shared with competitiveCourse,
     * freecoursenew, suggestionCourse and topCourse, so one model parses every one of these course
     * lists.
     */
    @FormUrlEncoded
    @POST("allCourse.php")
    Call<TopCoursePojo> allCourse(@Field("type") String type);

    /**
     * Posts the item id followed by the chosen answer. The UserTrackPojo reply is the same class
     * that anw_report, anw_view_user_track, user_track and video_track return.
     */
    @FormUrlEncoded
    @POST("anw_attempt.php")
    Call<UserTrackPojo> anw_attempt(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("id") String id,
            @Field("ans") String ans);

    /**
     * Uses the generic field name "id", as anw_attempt and anw_report do, while
     * anwquestionstatusupdate names the same kind of key "question_id".
     */
    @FormUrlEncoded
    @POST("anw_attempted_user.php")
    Call<AnwWinnerListPojo> anw_attempted_user(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("id") String id);

    /**
     * Sends ten fields in this order: mobile key, question text, four options, answer, exam list,
     * name, profile. anw_quest_update orders them differently, so arguments cannot be copied from
     * one call to the other unchanged.
     */
    @FormUrlEncoded
    @POST("anw_quest_insert.php")
    Call<CreateQuestionPojo> anw_quest_insert(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("question_edt") String question_edt,
            @Field("option_a") String option_a,
            @Field("option_b") String option_b,
            @Field("option_c") String option_c,
            @Field("option_d") String option_d,
            @Field("ans") String ans,
            @Field("added_exam_list") String added_exam_list,
            @Field("name") String name,
            @Field("profile") String profile);

    /**
     * Puts name, device_id and profile before the question fields, unlike anw_quest_insert, and
     * adds the record id last. Both methods parse the reply into CreateQuestionPojo.
     */
    @FormUrlEncoded
    @POST("anw_quest_update.php")
    Call<CreateQuestionPojo> anw_quest_update(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name,
            @Field("device_id") String device_id,
            @Field("profile") String profile,
            @Field("question_edt") String question_edt,
            @Field("option_a") String option_a,
            @Field("option_b") String option_b,
            @Field("option_c") String option_c,
            @Field("option_d") String option_d,
            @Field("ans") String ans,
            @Field("added_exam_list") String added_exam_list,
            @Field("id") String id);

    /**
     * Overloads the two-argument anw_question and posts to the same script. Java chooses the
     * overload by argument count: one argument selects this version with the AnwPopUpMessagePojo
     * reply; two select the list reply.
     */
    @FormUrlEncoded
    @POST("anw_question.php")
    Call<AnwPopUpMessagePojo> anw_question(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends pagination as text. Because Retrofit drops null fields, passing a null pagination
     * sends the same body as the one-argument overload, but the reply is still parsed as
     * AnwAdminQuestionListPojo.
     */
    @FormUrlEncoded
    @POST("anw_question.php")
    Call<AnwAdminQuestionListPojo> anw_question(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("pagination") String pagination);

    /**
     * Sends two numbers: the caller's own mobile key and a separate user_mobile. Passing the same
     * value for both is not rejected on the client side.
     */
    @FormUrlEncoded
    @POST("anw_question_quiz_user.php")
    Call<AnwAdminQuestionListPojo> anw_question_quiz_user(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("user_mobile") String user_mobile);

    /**
     * The reason text is URL-encoded by Retrofit, since the field is not marked encoded, so spaces
     * and symbols in free-typed text reach the server intact.
     */
    @FormUrlEncoded
    @POST("anw_report.php")
    Call<UserTrackPojo> anw_report(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("id") String id,
            @Field("reason") String reason);

    /**
     * Has the same two-field shape as anw_attempted_user but parses into AnwFlagMessageListPojo.
     */
    @FormUrlEncoded
    @POST("anw_reported_message.php")
    Call<AnwFlagMessageListPojo> anw_reported_message(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("id") String id);

    /**
     * Sends the name before the id. The reply uses UserTrackPojo, the same class as the other
     * tracking and attempt calls.
     */
    @FormUrlEncoded
    @POST("anw_view_user_track.php")
    Call<UserTrackPojo> anw_view_user_track(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name,
            @Field("id") String id);

    /**
     * Sends only the mobile key; the reply class AnwWinnerListPojo is also used by
     * anw_attempted_user and pkj_winner.
     */
    @FormUrlEncoded
    @POST("anw_winner.php")
    Call<AnwWinnerListPojo> anw_winner(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Keys the question as "question_id", whereas anw_attempt, anw_report and anw_quest_update use
     * "id". The reason field can be null, in which case Retrofit leaves it out of the body.
     */
    @FormUrlEncoded
    @POST("anwquestionstatusupdate.php")
    Call<CreateQuestionPojo> anwquestionstatusupdate(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("question_id") String question_id,
            @Field("type_status") String type_status,
            @Field("reason") String reason);

    /**
     * Has the same field names, order and AnwTermPojo reply as quizTerm; only the script differs.
     */
    @FormUrlEncoded
    @POST("anwTerm.php")
    Call<AnwTermPojo> anwTerm(@Field("mobile_number_key") String mobile_number_key, @Field("type") String type);

    /**
     * The page value tells the script which screen is asking. Its AppPopupPojo reply is separate
     * from the PopUpPojo of offerspopup and the SmartPopUpPojo of smartpopup.
     */
    @FormUrlEncoded
    @POST("app_popup.php")
    Call<AppPopupPojo> app_popup(@Field("mobile_number_key") String mobile_number_key, @Field("page") String page);

    /**
     * The day is sent as a String, so a caller that passes String.valueOf(3) sends "3" exactly as
     * written.
     */
    @FormUrlEncoded
    @POST("audio_list.php")
    Call<EnglishAudioPojo> audio_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name,
            @Field("day") String day);

    /**
     * Sends only "type". Its reply is the shared TestSeriesPojo, which freecourse, offers,
     * paidCourse, popular_couse, popular_testseries, testSeries and others also return.
     */
    @FormUrlEncoded
    @POST("banner.php")
    Call<TestSeriesPojo> banner(@Field("type") String type);

    /**
     * Sends only the mobile key and parses into BloodDonorCheckPojo, a class no other method here
     * returns.
     */
    @FormUrlEncoded
    @POST("blood_donor_check.php")
    Call<BloodDonorCheckPojo> blood_donor_check(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends name, mobile and name2 before the caller's key, then track_type, the same field name
     * that winner_card_share posts. The reply is the common Register_Pojo.
     */
    @FormUrlEncoded
    @POST("blood_donor_share.php")
    Call<Register_Pojo> blood_donor_share(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("name2") String name2,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("track_type") String track_type);

    /**
     * The item value passes through as a single field. The reply is PlasmaDonorListPojo, the same
     * class that plasmadonorlist returns.
     */
    @FormUrlEncoded
    @POST("blooddonorsearchbybloodgroup.php")
    Call<PlasmaDonorListPojo> blooddonorsearchbybloodgroup(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("item") String item);

    /**
     * Returns English_Pojo, the model also used for course lists, intro videos, testimonials and
     * transaction checks elsewhere in this interface.
     */
    @FormUrlEncoded
    @POST("business_school.php")
    Call<English_Pojo> business_school(@Field("type") String type);

    /**
     * Form field names are sent exactly as written and are case-sensitive, so "Caller_NUMBER" must
     * match the script's key letter for letter; caller_lead_sale sends the same field.
     */
    @FormUrlEncoded
    @POST("caller_lead.php")
    Call<CallerLeadPojo> caller_lead(@Field("Caller_NUMBER") String Caller_NUMBER);

    /**
     * Sends the same single field as caller_lead, but the reply parses into CallerLeadClosedPojo
     * instead of CallerLeadPojo.
     */
    @FormUrlEncoded
    @POST("caller_lead_closed.php")
    Call<CallerLeadClosedPojo> caller_lead_closed(@Field("Caller_NUMBER") String Caller_NUMBER);

    /**
     * Mirrors caller_lead_closed field for field, and returns the same CallerLeadClosedPojo, from
     * a separate script.
     */
    @FormUrlEncoded
    @POST("caller_lead_closed_sale.php")
    Call<CallerLeadClosedPojo> caller_lead_closed_sale(@Field("Caller_NUMBER") String Caller_NUMBER);

    /**
     * Sends the number under "mobileStr" rather than "mobile_number_key" or "Caller_NUMBER", so a
     * value passed here must match that key's expected format.
     */
    @FormUrlEncoded
    @POST("caller_lead_details.php")
    Call<CallerLeadDetailsPojo> caller_lead_details(@Field("mobileStr") String mobileStr);

    /**
     * Has the same field and CallerLeadPojo reply as caller_lead; course_update also parses into
     * this class.
     */
    @FormUrlEncoded
    @POST("caller_lead_sale.php")
    Call<CallerLeadPojo> caller_lead_sale(@Field("Caller_NUMBER") String Caller_NUMBER);

    /**
     * Sends only the admin's mobile key; caller_list_admin_custom returns the same CallerListPojo
     * but adds fromStr.
     */
    @FormUrlEncoded
    @POST("caller_list_admin.php")
    Call<CallerListPojo> caller_list_admin(@Field("mobile_number_key") String mobile_number_key);

    /**
     * The fromStr value is plain text; any date or range format is whatever the caller builds,
     * because the client does no checking.
     */
    @FormUrlEncoded
    @POST("caller_list_admin_custom.php")
    Call<CallerListPojo> caller_list_admin_custom(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("fromStr") String fromStr);

    /**
     * Carries both a "mobile" for the new caller and the "mobile_number_key" of the user doing the
     * registering, ten fields in all, ending with name.
     */
    @FormUrlEncoded
    @POST("caller_registration.php")
    Call<Register_Pojo> caller_registration(
            @Field("full_name") String full_name,
            @Field("emailid_str") String emailid_str,
            @Field("mobile") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("pincode") String pincode,
            @Field("gender") String gender,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name);

    /**
     * Sends two keys, caller_id_key and status_key, and takes the generic Register_Pojo reply.
     */
    @FormUrlEncoded
    @POST("caller_status.php")
    Call<Register_Pojo> caller_status(
            @Field("caller_id_key") String caller_id_key,
            @Field("status_key") String status_key);

    /**
     * Shares its field and its CartCoursePojo reply with cartCourseList, so the count and the list
     * arrive in the same model.
     */
    @FormUrlEncoded
    @POST("cartCourseCount.php")
    Call<CartCoursePojo> cartCourseCount(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Uses the same request as cartCourseCount against a different script; add_to_cart changes
     * what both of them return.
     */
    @FormUrlEncoded
    @POST("cartCourseList.php")
    Call<CartCoursePojo> cartCourseList(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same two fields and the same JobListPojo reply as domainjoblist; only the path
     * differs.
     */
    @FormUrlEncoded
    @POST("categoryjoblist.php")
    Call<JobListPojo> categoryjoblist(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("job_category") String job_category);

    /**
     * Sends only "state" and returns StateListPojo, the same model used by citylist,
     * education_list, school_list and statelist.
     */
    @FormUrlEncoded
    @POST("centerlist.php")
    Call<StateListPojo> centerlist(@Field("state") String state);

    /**
     * The reply converts into a List of Certificatepojo rather than one wrapper object, so the
     * configured converter must read a top-level collection from the body.
     */
    @FormUrlEncoded
    @POST("certificate.php")
    Call<List<Certificatepojo>> certificate(
            @Field("name") String name,
            @Field("mobile") String mobile,
            @Field("PaidCourseName") String PaidCourseName,
            @Field("mentor_name") String mentor_name);

    /**
     * Sends the mobile key and parses into CustomerListPojo; the individual messages come from the
     * chat_message calls.
     */
    @FormUrlEncoded
    @POST("chat_list.php")
    Call<CustomerListPojo> chat_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Takes customer_number before user_number. chat_message_new sends a similar pair under the
     * field names from1 and to.
     */
    @FormUrlEncoded
    @POST("chat_message.php")
    Call<ChatPojo> chat_message(
            @Field("customer_number") String customer_number,
            @Field("user_number") String user_number);

    /**
     * Sends only the two parties as from1 and to; chatbot sends the same two field names, with
     * name and chat between them.
     */
    @FormUrlEncoded
    @POST("chat_message_new.php")
    Call<ChatPojo> chat_message_new(@Field("from1") String from1, @Field("to") String to);

    /**
     * Sends from1, name, chat, to and type in that order, and returns the same ChatPojo as every
     * other chat call here.
     */
    @FormUrlEncoded
    @POST("chatbot.php")
    Call<ChatPojo> chatbot(
            @Field("from1") String from1,
            @Field("name") String name,
            @Field("chat") String chat,
            @Field("to") String to,
            @Field("type") String type);

    /**
     * Puts user_number first and customer_number fourth; chatbotnewhindi uses exactly this order.
     */
    @FormUrlEncoded
    @POST("chatbotnew.php")
    Call<ChatPojo> chatbotnew(
            @Field("user_number") String user_number,
            @Field("name") String name,
            @Field("chat") String chat,
            @Field("customer_number") String customer_number,
            @Field("cat_id") String cat_id);

    /**
     * Reverses chatbotnew's ends, with customer_number first and user_number fourth, and adds
     * message_type. A caller switching between the two must reorder its arguments.
     */
    @FormUrlEncoded
    @POST("chatbotnew1.php")
    Call<ChatPojo> chatbotnew1(
            @Field("customer_number") String customer_number,
            @Field("name") String name,
            @Field("chat") String chat,
            @Field("user_number") String user_number,
            @Field("cat_id") String cat_id,
            @Field("message_type") String message_type);

    /**
     * Uses the same five fields and order as chatbotnew, against a separate script.
     */
    @FormUrlEncoded
    @POST("chatbotnewhindi.php")
    Call<ChatPojo> chatbotnewhindi(
            @Field("user_number") String user_number,
            @Field("name") String name,
            @Field("chat") String chat,
            @Field("customer_number") String customer_number,
            @Field("cat_id") String cat_id);

    /**
     * Sends the device code before the mobile key, and the reply is a List of Pojoversion, the
     * same element type getJSONVersion returns.
     */
    @FormUrlEncoded
    @POST("checkdeviceid.php")
    Call<List<Pojoversion>> checkdeviceid(
            @Field("device_code_key") String device_code_key,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * The amount travels as a String, so the caller's formatting is sent as it is; for example
     * "100" and "100.00" reach the server as different texts.
     */
    @FormUrlEncoded
    @POST("checksum.php")
    Call<CheckSumPojo> checksum(
            @Field("orderIdString") String orderIdString,
            @Field("amount_new") String amount_new,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("loginemailkey") String loginemailkey);

    /**
     * Has the same single "state" field and the same StateListPojo reply as centerlist.
     */
    @FormUrlEncoded
    @POST("citylist.php")
    Call<StateListPojo> citylist(@Field("state") String state);

    /**
     * Sends only the mobile key and parses into ClassroomProgramPojo.
     */
    @FormUrlEncoded
    @POST("classroom_program_details.php")
    Call<ClassroomProgramPojo> classroom_program_details(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the mobile key and parses into CoinTransactionPojo.
     */
    @FormUrlEncoded
    @POST("coin_transcation.php")
    Call<CoinTransactionPojo> coin_transcation(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the upper-case field "EXAMID" along with the key; competition_exam_details1 returns
     * the same CompetitionExamPojo but without any exam id.
     */
    @FormUrlEncoded
    @POST("competition_exam_details.php")
    Call<CompetitionExamPojo> competition_exam_details(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("EXAMID") String EXAMID);

    /**
     * Has the same reply class as competition_exam_details but sends no EXAMID field at all.
     */
    @FormUrlEncoded
    @POST("competition_exam_details1.php")
    Call<CompetitionExamPojo> competition_exam_details1(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same fields and List of InviteFreePojo as invite_free and invite_free_test_series;
     * only the script path tells them apart.
     */
    @FormUrlEncoded
    @POST("competitive_free.php")
    Call<List<InviteFreePojo>> competitive_free(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name);

    /**
     * Sends only "type" and returns the shared TopCoursePojo.
     */
    @FormUrlEncoded
    @POST("competitiveCourse.php")
    Call<TopCoursePojo> competitiveCourse(@Field("type") String type);

    /**
     * Sends only the mobile key and parses into CounselorListPojo.
     */
    @FormUrlEncoded
    @POST("counselor_list.php")
    Call<CounselorListPojo> counselor_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends eight text fields in a fixed order: the start and end dates, the validity and the
     * usage limit are preformatted by the caller. No mobile key goes with the request.
     */
    @FormUrlEncoded
    @POST("coupon_grnerate.php")
    Call<Register_Pojo> coupon_grnerate(
            @Field("course_name_str") String course_name_str,
            @Field("coupon_code_str") String coupon_code_str,
            @Field("discount_str") String discount_str,
            @Field("start_date_str") String start_date_str,
            @Field("end_date_str") String end_date_str,
            @Field("coupon_validity_str") String coupon_validity_str,
            @Field("coupon_code_type_str") String coupon_code_type_str,
            @Field("uses_limit_str") String uses_limit_str);

    /**
     * Returns MyCouponPojo, the same class as myCoupon and friend_offer_coupon_check, from the
     * same single field.
     */
    @FormUrlEncoded
    @POST("coupon_list.php")
    Call<MyCouponPojo> coupon_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the coupon text, with no user key, and receives a List of LoginPogo, the element
     * type shared with course_coupon and gmail_update.
     */
    @FormUrlEncoded
    @POST("coupon_result.php")
    Call<List<LoginPogo>> coupon_result(@Field("coupon") String coupon);

    /**
     * Sends nine fields, with the amount, transaction id and gateway choice all as text, and
     * returns Register_Pojo.
     */
    @FormUrlEncoded
    @POST("course_activate.php")
    Call<Register_Pojo> course_activate(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("select_course") String select_course,
            @Field("select_time") String select_time,
            @Field("coupon_code") String coupon_code,
            @Field("amount") String amount,
            @Field("transaction_id") String transaction_id,
            @Field("select_pay_gateway") String select_pay_gateway);

    /**
     * Sends the course name, the coupon and the key, in that order, and returns the same List of
     * LoginPogo as coupon_result.
     */
    @FormUrlEncoded
    @POST("course_coupon.php")
    Call<List<LoginPogo>> course_coupon(
            @Field("PaidCourseName") String PaidCourseName,
            @Field("coupon") String coupon,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type" and parses into CourseListPojo, which differs from the TopCoursePojo of
     * the other course listings.
     */
    @FormUrlEncoded
    @POST("course_list.php")
    Call<CourseListPojo> course_list(@Field("type") String type);

    /**
     * Takes customer_id, course and the key, and parses the reply into CallerLeadPojo, the same
     * class as the caller lead lists.
     */
    @FormUrlEncoded
    @POST("course_update.php")
    Call<CallerLeadPojo> course_update(
            @Field("customer_id") String customer_id,
            @Field("course") String course,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Keys the lead by id and sends the caller's Caller_NUMBER; the reply uses the same
     * FollowUpsLeadPojo as followup_lead.
     */
    @FormUrlEncoded
    @POST("course_update_followup.php")
    Call<FollowUpsLeadPojo> course_update_followup(
            @Field("id") String id,
            @Field("course_name") String course_name,
            @Field("Caller_NUMBER") String Caller_NUMBER);

    /**
     * Sends nine fields, with the score, attempt, percentage, wrong count and times all as text.
     * courseTestResultindu has the identical signature and field names.
     */
    @FormUrlEncoded
    @POST("courseTestResult.php")
    Call<List<MRegistrationPojo>> courseTestResult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("score") String score,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("day_txt") String day_txt);

    /**
     * Has the same parameters in the same order as courseTestResult, against a separate script;
     * only the path chooses between the two.
     */
    @FormUrlEncoded
    @POST("courseTestResultindu.php")
    Call<List<MRegistrationPojo>> courseTestResultindu(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("score") String score,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("day_txt") String day_txt);

    /**
     * Sends a date only, with no user key, so the format of current_date is whatever the caller
     * builds.
     */
    @FormUrlEncoded
    @POST("currentaffairslist.php")
    Call<TodayMockTestPojo> currentaffairslist(@Field("current_date") String current_date);

    /**
     * Sends name, key, email key, concern and tieupName in that order, and returns Register_Pojo.
     */
    @FormUrlEncoded
    @POST("customer_feedback.php")
    Call<Register_Pojo> customer_feedback(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("loginemailkey") String loginemailkey,
            @Field("concern") String concern,
            @Field("tieupName") String tieupName);

    /**
     * Sends the user's identity fields followed by the free text "edt" and the counselor's name
     * and mobile.
     */
    @FormUrlEncoded
    @POST("customer_problem.php")
    Call<Register_Pojo> customer_problem(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("loginemailkey") String loginemailkey,
            @Field("edt") String edt,
            @Field("counselor_name") String counselor_name,
            @Field("counselor_mobile") String counselor_mobile);

    /**
     * The only field is the short name "cc", sent as given.
     */
    @FormUrlEncoded
    @POST("delete_coupon.php")
    Call<Register_Pojo> delete_coupon(@Field("cc") String cc);

    /**
     * Sends the key, name and email key in that order, and parses the reply into
     * AdminDashboardPojo, the class that admin_access also returns.
     */
    @FormUrlEncoded
    @POST("deleteaccount.php")
    Call<AdminDashboardPojo> deleteaccount(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey);

    /**
     * Sends both Distributor_NUMBER and the caller's mobile_number_key, last, after the six
     * address parts.
     */
    @FormUrlEncoded
    @POST("distributor_address.php")
    Call<Register_Pojo> distributor_address(
            @Field("address1") String address1,
            @Field("address2") String address2,
            @Field("city") String city,
            @Field("state") String state,
            @Field("landmark") String landmark,
            @Field("pincode") String pincode,
            @Field("Distributor_NUMBER") String Distributor_NUMBER,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the bank fields followed by both numbers; the account number and IFSC travel as plain
     * form text inside the request body.
     */
    @FormUrlEncoded
    @POST("distributor_bank_details.php")
    Call<Register_Pojo> distributor_bank_details(
            @Field("bank_name") String bank_name,
            @Field("bank_branch") String bank_branch,
            @Field("customer_name") String customer_name,
            @Field("account_number") String account_number,
            @Field("ifsc_code") String ifsc_code,
            @Field("Distributor_NUMBER") String Distributor_NUMBER,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends Distributor_NUMBER before the key; distributor_details_new returns the same
     * DistributorDetailsPojo from the key alone, and skilly_coins also returns it.
     */
    @FormUrlEncoded
    @POST("distributor_details.php")
    Call<DistributorDetailsPojo> distributor_details(
            @Field("Distributor_NUMBER") String Distributor_NUMBER,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Drops the Distributor_NUMBER field that distributor_details sends, and keeps the same reply
     * class.
     */
    @FormUrlEncoded
    @POST("distributor_details_new.php")
    Call<DistributorDetailsPojo> distributor_details_new(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Ends with an "activate" field passed through unchanged, after both numbers.
     */
    @FormUrlEncoded
    @POST("distributor_document.php")
    Call<Register_Pojo> distributor_document(
            @Field("aadhar_number") String aadhar_number,
            @Field("pan_number") String pan_number,
            @Field("Distributor_NUMBER") String Distributor_NUMBER,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("activate") String activate);

    /**
     * Is keyed by Distributor_Coupon_code instead of a mobile number, and returns
     * DistributorEarningPojo, the class that the sales and payment-hit reports also use.
     */
    @FormUrlEncoded
    @POST("distributor_earning.php")
    Call<DistributorEarningPojo> distributor_earning(@Field("Distributor_Coupon_code") String Distributor_Coupon_code);

    /**
     * Has the same field and DistributorListPojo reply as distributor_list_admin.
     */
    @FormUrlEncoded
    @POST("distributor_list.php")
    Call<DistributorListPojo> distributor_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same request shape as distributor_list, against the admin script.
     */
    @FormUrlEncoded
    @POST("distributor_list_admin.php")
    Call<DistributorListPojo> distributor_list_admin(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only a date string and returns the same DistributorListPojo as the other distributor
     * lists.
     */
    @FormUrlEncoded
    @POST("distributor_list_admin_today.php")
    Call<DistributorListPojo> distributor_list_admin_today(@Field("date") String date);

    /**
     * Sends only "type" and parses into DistributorOfferPojo.
     */
    @FormUrlEncoded
    @POST("distributor_offer.php")
    Call<DistributorOfferPojo> distributor_offer(@Field("type") String type);

    /**
     * Sends eleven fields with the same names in the same order as quiz_pay_id_update, so an
     * argument list built for one fits the other; only the script differs.
     */
    @FormUrlEncoded
    @POST("distributor_pay_id_update.php")
    Call<Register_Pojo> distributor_pay_id_update(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName,
            @Field("amount_new") String amount_new,
            @Field("status") String status,
            @Field("razorpayPaymentId") String razorpayPaymentId,
            @Field("coupon_code") String coupon_code,
            @Field("examId") String examId,
            @Field("id") String id,
            @Field("payment_gateway") String payment_gateway);

    /**
     * Is keyed by "mobile_key" rather than "mobile_number_key", and sends latitude and longitude
     * as text, so the caller's number formatting decides their precision.
     */
    @FormUrlEncoded
    @POST("distributor_personal.php")
    Call<Register_Pojo> distributor_personal(
            @Field("name") String name,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("gender") String gender,
            @Field("profession") String profession,
            @Field("dob") String dob,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("mobile_key") String mobile_key);

    /**
     * Sends the shop name, then Distributor_NUMBER, then the key.
     */
    @FormUrlEncoded
    @POST("distributor_shop.php")
    Call<Register_Pojo> distributor_shop(
            @Field("shop_name") String shop_name,
            @Field("Distributor_NUMBER") String Distributor_NUMBER,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into DistributorFeePojo.
     */
    @FormUrlEncoded
    @POST("distributorfee.php")
    Call<DistributorFeePojo> distributorfee(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same fields as categoryjoblist, including the "job_category" name, and the same
     * JobListPojo reply.
     */
    @FormUrlEncoded
    @POST("domainjoblist.php")
    Call<JobListPojo> domainjoblist(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("job_category") String job_category);

    /**
     * Has the same three fields as pdf_list but parses into EbookListPojo rather than PdfListPojo.
     */
    @FormUrlEncoded
    @POST("ebook_list.php")
    Call<EbookListPojo> ebook_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("pdf_code") String pdf_code,
            @Field("pdf_category") String pdf_category);

    /**
     * Sends the key and stream, and reuses StateListPojo for the reply.
     */
    @FormUrlEncoded
    @POST("education_list.php")
    Call<StateListPojo> education_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("stream") String stream);

    /**
     * Sends only the key and returns the shared English_Pojo.
     */
    @FormUrlEncoded
    @POST("english_play_video_daywise.php")
    Call<English_Pojo> english_play_video_daywise(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same fields and QuizChallengeInstructionPojo reply as quiz_challenge_intr and
     * quiz_challenge_intrnew.
     */
    @FormUrlEncoded
    @POST("english_quiz_instr.php")
    Call<QuizChallengeInstructionPojo> english_quiz_instr(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quiz") String quiz);

    /**
     * English_speaking, English_speaking_intro and English_speaking_intro_new all send only the
     * key and return English_Pojo; the script name is the only difference.
     */
    @FormUrlEncoded
    @POST("English_speaking.php")
    Call<English_Pojo> English_speaking(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Same request and reply as English_speaking, against its intro script.
     */
    @FormUrlEncoded
    @POST("English_speaking_intro.php")
    Call<English_Pojo> English_speaking_intro(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Same request and reply as English_speaking_intro, against a separate script.
     */
    @FormUrlEncoded
    @POST("English_speaking_intro_new.php")
    Call<English_Pojo> English_speaking_intro_new(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Puts day_txt before the key, the reverse of most methods here, so the argument order at the
     * call site matters.
     */
    @FormUrlEncoded
    @POST("english_test_question.php")
    Call<EnglishQuestionPojo> english_test_question(
            @Field("day_txt") String day_txt,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends five text fields, ending with join_class, and returns Register_Pojo.
     */
    @FormUrlEncoded
    @POST("english_webinar.php")
    Call<Register_Pojo> english_webinar(
            @Field("name_str") String name_str,
            @Field("mobile_str") String mobile_str,
            @Field("email_str") String email_str,
            @Field("city_str") String city_str,
            @Field("join_class") String join_class);

    /**
     * Has the same four fields as quizquestionsnew, but the reply parses into EnglishQuizPagePojo
     * instead of TestSeriesTestPagePojo.
     */
    @FormUrlEncoded
    @POST("englishquizquestions.php")
    Call<EnglishQuizPagePojo> englishquizquestions(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("TestCode") String TestCode,
            @Field("name") String name);

    /**
     * Sends seventeen positional Strings, including a serialized "array" and five topic score
     * fields; the compiler cannot catch two of them swapped, so call sites must follow this order
     * exactly.
     */
    @FormUrlEncoded
    @POST("englishquizresult.php")
    Call<List<MRegistrationPojo>> englishquizresult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("right_question") String right_question,
            @Field("right_question2") String right_question2,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("array") String array,
            @Field("prepositions") String prepositions,
            @Field("helping_verbs") String helping_verbs,
            @Field("translation") String translation,
            @Field("basics_of_english") String basics_of_english,
            @Field("vocabulary") String vocabulary);

    /**
     * Sends name, key and percent, and parses into EnglishTestResultPojo.
     */
    @FormUrlEncoded
    @POST("englishquiztestresult.php")
    Call<EnglishTestResultPojo> englishquiztestresult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("percent") String percent);

    /**
     * Sends only the key and parses into ExamAlertPojo.
     */
    @FormUrlEncoded
    @POST("exam_alert.php")
    Call<ExamAlertPojo> exam_alert(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the key and exam_code, and parses into ExamDetailPojo.
     */
    @FormUrlEncoded
    @POST("exam_details.php")
    Call<ExamDetailPojo> exam_details(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("exam_code") String exam_code);

    /**
     * Sends only the key and parses into ExamResultListPojo.
     */
    @FormUrlEncoded
    @POST("exam_result.php")
    Call<ExamResultListPojo> exam_result(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Returns ExamListPojo, the same class reason_list returns.
     */
    @FormUrlEncoded
    @POST("examList.php")
    Call<ExamListPojo> examList(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same three fields in the same order as quiz_group_result_time, with examName first
     * and the key second, and the same QuizAccessPojo reply.
     */
    @FormUrlEncoded
    @POST("examstartdatedash.php")
    Call<QuizAccessPojo> examstartdatedash(
            @Field("examName") String examName,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("exampaper") String exampaper);

    /**
     * Sends only "type" and parses into K12Pojo, which differs from the K12_Pojo returned by
     * transaction_checkk12.
     */
    @FormUrlEncoded
    @POST("fetch_k12.php")
    Call<K12Pojo> fetch_k12(@Field("type") String type);

    /**
     * Sends eleven fields ending with "from"; firstnameanw sends the same set with question_id
     * added before "from". Both replies are Lists of RegistrationPojo.
     */
    @FormUrlEncoded
    @POST("first_name_update.php")
    Call<List<RegistrationPojo>> first_name_update(
            @Field("first_name") String first_name,
            @Field("deviceid") String deviceid,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("referred_uid") String referred_uid,
            @Field("refer_type") String refer_type,
            @Field("extra1") String extra1,
            @Field("extra2") String extra2,
            @Field("extra3") String extra3,
            @Field("extra4") String extra4,
            @Field("from") String from);

    /**
     * Shares the first ten fields of first_name_update and inserts question_id as the eleventh,
     * which shifts "from" to twelfth place.
     */
    @FormUrlEncoded
    @POST("firstnameanw.php")
    Call<List<RegistrationPojo>> firstnameanw(
            @Field("first_name") String first_name,
            @Field("deviceid") String deviceid,
            @Field("email") String email,
            @Field("mobile") String mobile,
            @Field("referred_uid") String referred_uid,
            @Field("refer_type") String refer_type,
            @Field("extra1") String extra1,
            @Field("extra2") String extra2,
            @Field("extra3") String extra3,
            @Field("extra4") String extra4,
            @Field("question_id") String question_id,
            @Field("from") String from);

    /**
     * Sends only Caller_NUMBER and parses into FollowUpsLeadPojo.
     */
    @FormUrlEncoded
    @POST("followup_lead.php")
    Call<FollowUpsLeadPojo> followup_lead(@Field("Caller_NUMBER") String Caller_NUMBER);

    /**
     * Returns TestSeriesPojo, while freecoursenew returns TopCoursePojo from the same "type"
     * field.
     */
    @FormUrlEncoded
    @POST("freecourse.php")
    Call<TestSeriesPojo> freecourse(@Field("type") String type);

    /**
     * Has the same request as freecourse against a separate script, with a different reply class.
     */
    @FormUrlEncoded
    @POST("freecoursenew.php")
    Call<TopCoursePojo> freecoursenew(@Field("type") String type);

    /**
     * Sends only the key and parses into FreePdfCategoryPojo.
     */
    @FormUrlEncoded
    @POST("freepdfcategory.php")
    Call<FreePdfCategoryPojo> freepdfcategory(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the upper-case field "COUPON_CODE_NEW" and returns MyCouponPojo.
     */
    @FormUrlEncoded
    @POST("friend_offer_coupon_check.php")
    Call<MyCouponPojo> friend_offer_coupon_check(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("COUPON_CODE_NEW") String COUPON_CODE_NEW);

    /**
     * Sends the key and name, and returns QuizQuestionLinkPojo, the same class quiz_questions
     * returns.
     */
    @FormUrlEncoded
    @POST("get_quiz_question_ajnabi.php")
    Call<QuizQuestionLinkPojo> get_quiz_question_ajnabi(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name);

    /**
     * Sends the app's current_version text and gets back a List of Pojoversion, the same element
     * type checkdeviceid returns.
     */
    @FormUrlEncoded
    @POST("getJSONVersion.php")
    Call<List<Pojoversion>> getJSONVersion(@Field("current_version") String current_version);

    /**
     * Sends only the key and parses into GetPointPojo.
     */
    @FormUrlEncoded
    @POST("getpoint.php")
    Call<GetPointPojo> getpoint(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same request and PsychometricQuestionPojo reply as getQuestionHindi; the two differ
     * only by script.
     */
    @FormUrlEncoded
    @POST("getQuestion.php")
    Call<PsychometricQuestionPojo> getQuestion(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Same request and reply as getQuestion, against its Hindi script.
     */
    @FormUrlEncoded
    @POST("getQuestionHindi.php")
    Call<PsychometricQuestionPojo> getQuestionHindi(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the key and EXAMID, and uses the same QuizParticipantPagePojo as the participant and
     * winner lists.
     */
    @FormUrlEncoded
    @POST("getquizcompetitionresult.php")
    Call<QuizParticipantPagePojo> getquizcompetitionresult(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("EXAMID") String EXAMID);

    /**
     * Sends gmail before the key and returns a List of LoginPogo.
     */
    @FormUrlEncoded
    @POST("gmail_update.php")
    Call<List<LoginPogo>> gmail_update(
            @Field("gmail") String gmail,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into GsSliderPojo.
     */
    @FormUrlEncoded
    @POST("gs_slider.php")
    Call<GsSliderPojo> gs_slider(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the course name and parses into CourseDetailsPojo from the model package;
     * k12_course_details returns the same class.
     */
    @FormUrlEncoded
    @POST("individual_course_details.php")
    Call<CourseDetailsPojo> individual_course_details(@Field("PaidCourseName") String PaidCourseName);

    /**
     * Has the same three fields, including the field name "PaidCourseLaungauge" as spelled, as
     * tieup_image, and the same English_Pojo reply.
     */
    @FormUrlEncoded
    @POST("individual_course_list.php")
    Call<English_Pojo> individual_course_list(
            @Field("PaidCourseName") String PaidCourseName,
            @Field("PaidCourseLaungauge") String PaidCourseLaungauge,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the course name and returns English_Pojo.
     */
    @FormUrlEncoded
    @POST("individualcourselistintro.php")
    Call<English_Pojo> individualcourselistintro(@Field("PaidCourseName") String PaidCourseName);

    /**
     * Has the same single field and English_Pojo reply as individualcourselistintro.
     */
    @FormUrlEncoded
    @POST("induction_list.php")
    Call<English_Pojo> induction_list(@Field("PaidCourseName") String PaidCourseName);

    /**
     * The reply is a List of DistributorActivatePojo rather than a wrapper object.
     */
    @FormUrlEncoded
    @POST("induction_option.php")
    Call<List<DistributorActivatePojo>> induction_option(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the key and course_name, and shares its List of InviteFreePojo with competitive_free
     * and invite_free_test_series.
     */
    @FormUrlEncoded
    @POST("invite_free.php")
    Call<List<InviteFreePojo>> invite_free(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name);

    /**
     * Has the same request and reply as invite_free, against a separate script.
     */
    @FormUrlEncoded
    @POST("invite_free_test_series.php")
    Call<List<InviteFreePojo>> invite_free_test_series(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name);

    /**
     * Has the same fields as invite_free but parses into InviteListPojo.
     */
    @FormUrlEncoded
    @POST("invite_list.php")
    Call<InviteListPojo> invite_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name);

    /**
     * Sends refer_code before refer_course, and no user key.
     */
    @FormUrlEncoded
    @POST("inviteCourseActivate.php")
    Call<InviteActivatePojo> inviteCourseActivate(
            @Field("refer_code") String refer_code,
            @Field("refer_course") String refer_course);

    /**
     * Sends nine fields, with secondarymobile and other_qualification as separate fields; a null
     * value is dropped from the body instead of being sent as empty.
     */
    @FormUrlEncoded
    @POST("job_apply.php")
    Call<CreateQuestionPojo> job_apply(
            @Field("vacancy_id") String vacancy_id,
            @Field("user_name") String user_name,
            @Field("mobile") String mobile,
            @Field("secondarymobile") String secondarymobile,
            @Field("email") String email,
            @Field("qualification") String qualification,
            @Field("other_qualification") String other_qualification,
            @Field("gender") String gender,
            @Field("address") String address);

    /**
     * Carries the whole resume in the single field encodedImage, so the request body grows with
     * the file size; like every other value here, Retrofit URL-encodes it.
     */
    @FormUrlEncoded
    @POST("job_apply_with_resume.php")
    Call<CreateQuestionPojo> job_apply_with_resume(
            @Field("vacancy_id") String vacancy_id,
            @Field("user_name") String user_name,
            @Field("mobile") String mobile,
            @Field("email") String email,
            @Field("address") String address,
            @Field("encodedImage") String encodedImage);

    /**
     * Sends the key and vacancy_id, and returns the same JobListPojo as the job lists.
     */
    @FormUrlEncoded
    @POST("job_details.php")
    Call<JobListPojo> job_details(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("vacancy_id") String vacancy_id);

    /**
     * Sends only the key and parses into JobSliderPojo.
     */
    @FormUrlEncoded
    @POST("job_slider.php")
    Call<JobSliderPojo> job_slider(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into JobDomainPojo.
     */
    @FormUrlEncoded
    @POST("jobdomain.php")
    Call<JobDomainPojo> jobdomain(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and returns JobListPojo.
     */
    @FormUrlEncoded
    @POST("joblist.php")
    Call<JobListPojo> joblist(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same request and CourseDetailsPojo reply as individual_course_details, against the
     * k12 script.
     */
    @FormUrlEncoded
    @POST("k12_course_details.php")
    Call<CourseDetailsPojo> k12_course_details(@Field("PaidCourseName") String PaidCourseName);

    /**
     * Sends Course_combo between the name and the language, and no user key.
     */
    @FormUrlEncoded
    @POST("k12_course_list.php")
    Call<English_Pojo> k12_course_list(
            @Field("PaidCourseName") String PaidCourseName,
            @Field("Course_combo") String Course_combo,
            @Field("PaidCourseLaungauge") String PaidCourseLaungauge);

    /**
     * Sends only "type" and parses into KnowledgePartnerPojo.
     */
    @FormUrlEncoded
    @POST("knowledge_partner.php")
    Call<KnowledgePartnerPojo> knowledge_partner(@Field("type") String type);

    /**
     * Sends four fields ending with live_id, and returns LiveDataPojo, like livedata,
     * livedataadmin and livedatapop.
     */
    @FormUrlEncoded
    @POST("livecouponcheck.php")
    Call<LiveDataPojo> livecouponcheck(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name,
            @Field("coupon") String coupon,
            @Field("live_id") String live_id);

    /**
     * Has the same four fields in the same order as livedataadmin: id first, then the key,
     * live_type and name.
     */
    @FormUrlEncoded
    @POST("livedata.php")
    Call<LiveDataPojo> livedata(
            @Field("id") String id,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("live_type") String live_type,
            @Field("name") String name);

    /**
     * Has exactly the same request as livedata, against the admin script.
     */
    @FormUrlEncoded
    @POST("livedataadmin.php")
    Call<LiveDataPojo> livedataadmin(
            @Field("id") String id,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("live_type") String live_type,
            @Field("name") String name);

    /**
     * Drops live_type from the livedata field set, keeping id, key and name.
     */
    @FormUrlEncoded
    @POST("livedatapop.php")
    Call<LiveDataPojo> livedatapop(
            @Field("id") String id,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name);

    /**
     * Its reply element LoginVerifyPojo is named without an import, so Java resolves it from this
     * interface's own package. The call sends seven fields, including the OTP and the device
     * details.
     */
    @FormUrlEncoded
    @POST("login_verify.php")
    Call<List<LoginVerifyPojo>> login_verify(
            @Field("mobile") String mobile,
            @Field("Otp") String Otp,
            @Field("deviceid") String deviceid,
            @Field("myDevicecode") String myDevicecode,
            @Field("myDeviceModel") String myDeviceModel,
            @Field("myDeviceCompany") String myDeviceCompany,
            @Field("version") String version);

    /**
     * Sends three "Str" fields and returns Register_Pojo.
     */
    @FormUrlEncoded
    @POST("message_send.php")
    Call<Register_Pojo> message_send(
            @Field("mobileStr") String mobileStr,
            @Field("customerStr") String customerStr,
            @Field("courseStr") String courseStr);

    /**
     * Sends the number under "mobile1" with an auth_key, and gets back a List of RegistrationPojo.
     */
    @FormUrlEncoded
    @POST("mobile_register.php")
    Call<List<RegistrationPojo>> mobile_register(@Field("mobile1") String mobile1, @Field("auth_key") String auth_key);

    /**
     * Adds email_mail between the two fields of mobile_register and returns the same list type.
     */
    @FormUrlEncoded
    @POST("mobile_social.php")
    Call<List<RegistrationPojo>> mobile_social(
            @Field("mobile1") String mobile1,
            @Field("email_mail") String email_mail,
            @Field("auth_key") String auth_key);

    /**
     * Sends the key, the series name and test_code, and parses into MockTestPojo, which
     * todaymocktestseriesnew also returns.
     */
    @FormUrlEncoded
    @POST("mocktest.php")
    Call<MockTestPojo> mocktest(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("test_series_name") String test_series_name,
            @Field("test_code") String test_code);

    /**
     * Sends the date and TodayType with no user key, and returns TestSeriesTestPojo.
     */
    @FormUrlEncoded
    @POST("mocktestseriesquestion.php")
    Call<TestSeriesTestPojo> mocktestseriesquestion(@Field("date") String date, @Field("TodayType") String TodayType);

    /**
     * Sends only the key and parses into MyCertificatePojo.
     */
    @FormUrlEncoded
    @POST("myCertificate.php")
    Call<MyCertificatePojo> myCertificate(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same single field and MyCouponPojo reply as coupon_list.
     */
    @FormUrlEncoded
    @POST("myCoupon.php")
    Call<MyCouponPojo> myCoupon(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Returns MyCoursePojo, the same class trainercourse returns from a trainer's number.
     */
    @FormUrlEncoded
    @POST("myCourse.php")
    Call<MyCoursePojo> myCourse(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into NoidaAuthorityPojo.
     */
    @FormUrlEncoded
    @POST("noidaCertificate.php")
    Call<NoidaAuthorityPojo> noidaCertificate(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into NotificationPojo.
     */
    @FormUrlEncoded
    @POST("notification.php")
    Call<NotificationPojo> notification(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type" and returns the shared TestSeriesPojo.
     */
    @FormUrlEncoded
    @POST("offers.php")
    Call<TestSeriesPojo> offers(@Field("type") String type);

    /**
     * Sends only the key and parses into PopUpPojo.
     */
    @FormUrlEncoded
    @POST("offerspopup.php")
    Call<PopUpPojo> offerspopup(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the month as text and returns DistributorEarningPojo, the same class as
     * online_sale_today, payment_hits and sale_admin_today.
     */
    @FormUrlEncoded
    @POST("online_sale_month.php")
    Call<DistributorEarningPojo> online_sale_month(@Field("month") String month);

    /**
     * Has the same shape as online_sale_month but takes a "date" field.
     */
    @FormUrlEncoded
    @POST("online_sale_today.php")
    Call<DistributorEarningPojo> online_sale_today(@Field("date") String date);

    /**
     * Sends only "type" and returns the shared TestSeriesPojo.
     */
    @FormUrlEncoded
    @POST("paidCourse.php")
    Call<TestSeriesPojo> paidCourse(@Field("type") String type);

    /**
     * Sends sixteen positional fields, from the identity fields through the payment id, coupon,
     * combo, price, distributor, gateway and referral, to ai_checked last; argument order at each
     * call site must match exactly.
     */
    @FormUrlEncoded
    @POST("paidcoursepayment.php")
    Call<Register_Pojo> paidcoursepayment(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("PaidCourseName") String PaidCourseName,
            @Field("amount_new") String amount_new,
            @Field("status") String status,
            @Field("razorpayPaymentId") String razorpayPaymentId,
            @Field("coupon_code") String coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("distributor") String distributor,
            @Field("id") String id,
            @Field("payment_gateway") String payment_gateway,
            @Field("type") String type,
            @Field("refer_code_course") String refer_code_course,
            @Field("ai_checked") String ai_checked);

    /**
     * Uses a different naming scheme from paidcoursepayment (customer_name, total_paybale, txtID,
     * Distributor_Coupon_code), so the two field sets cannot be exchanged.
     */
    @FormUrlEncoded
    @POST("paidcoursepaymentnew.php")
    Call<Register_Pojo> paidcoursepaymentnew(
            @Field("customer_name") String customer_name,
            @Field("customer_email") String customer_email,
            @Field("customer_mobile") String customer_mobile,
            @Field("PaidCourseName") String PaidCourseName,
            @Field("total_paybale") String total_paybale,
            @Field("status") String status,
            @Field("txtID") String txtID,
            @Field("Distributor_Coupon_code") String Distributor_Coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the amount as "amount" and the transaction as "Txn", unlike the amount_new and payment
     * id names used by the other payment calls.
     */
    @FormUrlEncoded
    @POST("paidcoursepaymentupdate.php")
    Call<Register_Pojo> paidcoursepaymentupdate(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("PaidCourseName") String PaidCourseName,
            @Field("amount") String amount,
            @Field("Txn") String Txn,
            @Field("number") String number,
            @Field("coupon_code") String coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("distributor") String distributor);

    /**
     * Sends only a date and returns DistributorEarningPojo.
     */
    @FormUrlEncoded
    @POST("payment_hits.php")
    Call<DistributorEarningPojo> payment_hits(@Field("date") String date);

    /**
     * Sends seven fields, including both the payout mobile_number and the user's key, and returns
     * PaytmPayoutPojo, like the other three paytm calls.
     */
    @FormUrlEncoded
    @POST("paytm_payment.php")
    Call<PaytmPayoutPojo> paytm_payment(
            @Field("mobile_number") String mobile_number,
            @Field("paytm_price") String paytm_price,
            @Field("orderid") String orderid,
            @Field("quiz_name") String quiz_name,
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("paytm_number_name") String paytm_number_name);

    /**
     * Sends profit_amt and order_id between the two numbers, and returns the same payout model.
     */
    @FormUrlEncoded
    @POST("paytm_payment_anw.php")
    Call<PaytmPayoutPojo> paytm_payment_anw(
            @Field("mobile_number") String mobile_number,
            @Field("profit_amt") String profit_amt,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("order_id") String order_id);

    /**
     * Is keyed by upi_number and registration_id rather than the mobile key, and returns
     * PaytmPayoutPojo.
     */
    @FormUrlEncoded
    @POST("paytm_payment_ybo.php")
    Call<PaytmPayoutPojo> paytm_payment_ybo(
            @Field("upi_number") String upi_number,
            @Field("amount") String amount,
            @Field("mobile") String mobile,
            @Field("registration_id") String registration_id,
            @Field("user_name") String user_name);

    /**
     * Sends paytm_cash and payout_type between the payout number and the name.
     */
    @FormUrlEncoded
    @POST("paytm_paymentnew.php")
    Call<PaytmPayoutPojo> paytm_paymentnew(
            @Field("mobile_number") String mobile_number,
            @Field("paytm_cash") String paytm_cash,
            @Field("payout_type") String payout_type,
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the field names "mage", "mprofession" and "mbuy_course" as written, and parses into
     * PdRegisterPojo.
     */
    @FormUrlEncoded
    @POST("pd_registration.php")
    Call<PdRegisterPojo> pd_registration(
            @Field("full_name") String full_name,
            @Field("mage") String mage,
            @Field("mobile") String mobile,
            @Field("address") String address,
            @Field("mprofession") String mprofession,
            @Field("mbuy_course") String mbuy_course,
            @Field("course_name") String course_name);

    /**
     * Has the same three fields as ebook_list but parses into PdfListPojo.
     */
    @FormUrlEncoded
    @POST("pdf_list.php")
    Call<PdfListPojo> pdf_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("pdf_code") String pdf_code,
            @Field("pdf_category") String pdf_category);

    /**
     * Has the same ten field names in the same order as phonepe_payment_api_quiz, with
     * transactionId first and examId last, and the same Phonepe_payment_Pojo reply.
     */
    @FormUrlEncoded
    @POST("phonepaycallbackdistributor.php")
    Call<Phonepe_payment_Pojo> phonepaycallbackdistributor(
            @Field("transactionId") String transactionId,
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName,
            @Field("amount_new") String amount_new,
            @Field("coupon_code") String coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("examId") String examId);

    /**
     * Sends fourteen fields: the course-payment set used by paidcoursepayment, minus status,
     * payment id and record id, with transactionId first.
     */
    @FormUrlEncoded
    @POST("phonepe_payment_api.php")
    Call<Phonepe_payment_Pojo> phonepe_payment_api(
            @Field("transactionId") String transactionId,
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("PaidCourseName") String PaidCourseName,
            @Field("amount_new") String amount_new,
            @Field("coupon_code") String coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("distributor") String distributor,
            @Field("type") String type,
            @Field("refer_code_course") String refer_code_course,
            @Field("payment_gateway") String payment_gateway,
            @Field("ai_checked") String ai_checked);

    /**
     * Identical in fields and order to phonepaycallbackdistributor; only the script path chooses
     * which one the server runs.
     */
    @FormUrlEncoded
    @POST("phonepe_payment_api_quiz.php")
    Call<Phonepe_payment_Pojo> phonepe_payment_api_quiz(
            @Field("transactionId") String transactionId,
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName,
            @Field("amount_new") String amount_new,
            @Field("coupon_code") String coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("examId") String examId);

    /**
     * Sends only the key and returns AnwWinnerListPojo.
     */
    @FormUrlEncoded
    @POST("pkj_winner.php")
    Call<AnwWinnerListPojo> pkj_winner(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Returns AnwUserDashboardPojo, the same class userDashboard returns, but sends no status
     * field.
     */
    @FormUrlEncoded
    @POST("PkjDashboard.php")
    Call<AnwUserDashboardPojo> PkjDashboard(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into PkjDashboardImagePojo.
     */
    @FormUrlEncoded
    @POST("PkjDashboardImage.php")
    Call<PkjDashboardImagePojo> PkjDashboardImage(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends fifteen fields, with dates, age and coordinates all as caller-formatted text, and both
     * "mobile" and "mobile_number_key".
     */
    @FormUrlEncoded
    @POST("plasma_donor_registration.php")
    Call<Register_Pojo> plasma_donor_registration(
            @Field("full_name") String full_name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile") String mobile,
            @Field("address") String address,
            @Field("city") String city,
            @Field("state") String state,
            @Field("pincode") String pincode,
            @Field("age") String age,
            @Field("gender") String gender,
            @Field("recover_date") String recover_date,
            @Field("blood_group") String blood_group,
            @Field("latitude") String latitude,
            @Field("longitude") String longitude,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("positive_date") String positive_date);

    /**
     * Sends only the key and returns PlasmaDonorListPojo, like the blood-group search.
     */
    @FormUrlEncoded
    @POST("plasmadonorlist.php")
    Call<PlasmaDonorListPojo> plasmadonorlist(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into PollPojo.
     */
    @FormUrlEncoded
    @POST("poll_list.php")
    Call<PollPojo> poll_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into PollQuestionPojo.
     */
    @FormUrlEncoded
    @POST("poll_question.php")
    Call<PollQuestionPojo> poll_question(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type"; the script name is used exactly as spelled, since Retrofit appends it to
     * the base URL unchanged.
     */
    @FormUrlEncoded
    @POST("popular_couse.php")
    Call<TestSeriesPojo> popular_couse(@Field("type") String type);

    /**
     * Sends only "type" and returns the shared TestSeriesPojo.
     */
    @FormUrlEncoded
    @POST("popular_testseries.php")
    Call<TestSeriesPojo> popular_testseries(@Field("type") String type);

    /**
     * Unlike the phonepe calls, sends no transactionId and adds method and device_type at the end,
     * eleven fields in all.
     */
    @FormUrlEncoded
    @POST("pre_payment_api.php")
    Call<Phonepe_payment_Pojo> pre_payment_api(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName,
            @Field("amount_new") String amount_new,
            @Field("coupon_code") String coupon_code,
            @Field("Course_combo") String Course_combo,
            @Field("Course_pricenew") String Course_pricenew,
            @Field("distributor") String distributor,
            @Field("method") String method,
            @Field("device_type") String device_type);

    /**
     * Returns UpcomingLiveHomePojo, the same class as upcoming_live_classes_home.
     */
    @FormUrlEncoded
    @POST("previous_live_classes.php")
    Call<UpcomingLiveHomePojo> previous_live_classes(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Keys the lookup by "username" and gets back a List of ImagePojo.
     */
    @FormUrlEncoded
    @POST("profile_image.php")
    Call<List<ImagePojo>> profile_image(@Field("username") String username);

    /**
     * Sends twelve "_str" fields, with the mobile key third, and returns Register_Pojo.
     */
    @FormUrlEncoded
    @POST("profile_update.php")
    Call<Register_Pojo> profile_update(
            @Field("name_str") String name_str,
            @Field("emailid_str") String emailid_str,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("gender_str") String gender_str,
            @Field("profession_str") String profession_str,
            @Field("dob_str") String dob_str,
            @Field("education_str") String education_str,
            @Field("address1_str") String address1_str,
            @Field("city_str") String city_str,
            @Field("state_str") String state_str,
            @Field("landmark_str") String landmark_str,
            @Field("pincode_str") String pincode_str);

    /**
     * Sends the key and exam_name, with an underscore, unlike the "examName" field used by most
     * other quiz calls.
     */
    @FormUrlEncoded
    @POST("quiz_access.php")
    Call<QuizAccessPojo> quiz_access(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("exam_name") String exam_name);

    /**
     * Has the same request and reply as english_quiz_instr and quiz_challenge_intrnew.
     */
    @FormUrlEncoded
    @POST("quiz_challenge_intr.php")
    Call<QuizChallengeInstructionPojo> quiz_challenge_intr(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quiz") String quiz);

    /**
     * Same request and reply as quiz_challenge_intr, against its newer script.
     */
    @FormUrlEncoded
    @POST("quiz_challenge_intrnew.php")
    Call<QuizChallengeInstructionPojo> quiz_challenge_intrnew(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quiz") String quiz);

    /**
     * Sends seven fields ending with EXAMID, and no mobile key beyond mobile_str.
     */
    @FormUrlEncoded
    @POST("quiz_competition.php")
    Call<QuizCompetitionRegisterPojo> quiz_competition(
            @Field("name_str") String name_str,
            @Field("mobile_str") String mobile_str,
            @Field("address_str") String address_str,
            @Field("education_str") String education_str,
            @Field("school_name_str") String school_name_str,
            @Field("gender_str") String gender_str,
            @Field("EXAMID") String EXAMID);

    /**
     * Adds examName after quiz to the instruction request, and returns
     * QuizChallengeInstructionPojo.
     */
    @FormUrlEncoded
    @POST("quiz_competition_inst.php")
    Call<QuizChallengeInstructionPojo> quiz_competition_inst(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quiz") String quiz,
            @Field("examName") String examName);

    /**
     * Parses into QuizCompetitionInstructionPojo, a different class from the
     * QuizChallengeInstructionPojo of quiz_competition_inst.
     */
    @FormUrlEncoded
    @POST("quiz_competition_instruction.php")
    Call<QuizCompetitionInstructionPojo> quiz_competition_instruction(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("EXAMID") String EXAMID);

    /**
     * Sends the key and EXAMID, and parses into QuizReceiptPojo.
     */
    @FormUrlEncoded
    @POST("quiz_competition_receipt.php")
    Call<QuizReceiptPojo> quiz_competition_receipt(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("EXAMID") String EXAMID);

    /**
     * Sends only examName, with no user key, and returns QuizSliderHomePojo.
     */
    @FormUrlEncoded
    @POST("quiz_competition_slider.php")
    Call<QuizSliderHomePojo> quiz_competition_slider(@Field("examName") String examName);

    /**
     * Adds the key before examName and returns the same slider model as quiz_competition_slider.
     */
    @FormUrlEncoded
    @POST("quiz_competition_slider_registration.php")
    Call<QuizSliderHomePojo> quiz_competition_slider_registration(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName);

    /**
     * Sends only the key and returns AdminDashboardPojo.
     */
    @FormUrlEncoded
    @POST("quiz_coordinator_access.php")
    Call<AdminDashboardPojo> quiz_coordinator_access(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into CoordinatorDashboardPojo.
     */
    @FormUrlEncoded
    @POST("quiz_coordinator_amount.php")
    Call<CoordinatorDashboardPojo> quiz_coordinator_amount(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same request and QuizAccessPojo reply as examstartdatedash.
     */
    @FormUrlEncoded
    @POST("quiz_group_result_time.php")
    Call<QuizAccessPojo> quiz_group_result_time(
            @Field("examName") String examName,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("exampaper") String exampaper);

    /**
     * Has the same eleven fields as distributor_pay_id_update, from name through payment_gateway.
     */
    @FormUrlEncoded
    @POST("quiz_pay_id_update.php")
    Call<Register_Pojo> quiz_pay_id_update(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName,
            @Field("amount_new") String amount_new,
            @Field("status") String status,
            @Field("razorpayPaymentId") String razorpayPaymentId,
            @Field("coupon_code") String coupon_code,
            @Field("examId") String examId,
            @Field("id") String id,
            @Field("payment_gateway") String payment_gateway);

    /**
     * Sends the key and examName, and parses into QuizPrizeListPojo.
     */
    @FormUrlEncoded
    @POST("quiz_prize_list.php")
    Call<QuizPrizeListPojo> quiz_prize_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("examName") String examName);

    /**
     * Sends only the key and returns QuizQuestionLinkPojo.
     */
    @FormUrlEncoded
    @POST("quiz_questions.php")
    Call<QuizQuestionLinkPojo> quiz_questions(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Returns TestSeriesSliderPojo, which quiz_user_home_slider and the testseries slider calls
     * share.
     */
    @FormUrlEncoded
    @POST("quiz_slider.php")
    Call<TestSeriesSliderPojo> quiz_slider(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into SponsoredPojo.
     */
    @FormUrlEncoded
    @POST("quiz_sponsored.php")
    Call<SponsoredPojo> quiz_sponsored(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the key, while quiz_student_search sends search_key; both parse into
     * QuizStudentListPojo.
     */
    @FormUrlEncoded
    @POST("quiz_student_list.php")
    Call<QuizStudentListPojo> quiz_student_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the search text, which Retrofit URL-encodes, and no user key.
     */
    @FormUrlEncoded
    @POST("quiz_student_search.php")
    Call<QuizStudentListPojo> quiz_student_search(@Field("search_key") String search_key);

    /**
     * Has the same request and reply as quiz_slider, against a separate script.
     */
    @FormUrlEncoded
    @POST("quiz_user_home_slider.php")
    Call<TestSeriesSliderPojo> quiz_user_home_slider(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the key and quiz_name, and parses into QuizWinnerMediaPojo.
     */
    @FormUrlEncoded
    @POST("quiz_winner_media_list.php")
    Call<QuizWinnerMediaPojo> quiz_winner_media_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quiz_name") String quiz_name);

    /**
     * Sends eighteen fields: the score set, TestCode, the category, mark, question count, three
     * prize fields, a serialized jsonArray and profile.
     */
    @FormUrlEncoded
    @POST("quizchallengeresult.php")
    Call<List<MRegistrationPojo>> quizchallengeresult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_question") String right_question,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("TestCode") String TestCode,
            @Field("TestSERIESCATEGORY") String TestSERIESCATEGORY,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("Quiz_Price") String Quiz_Price,
            @Field("Quiz_Price_SECOND") String Quiz_Price_SECOND,
            @Field("Quiz_Price_THIRD") String Quiz_Price_THIRD,
            @Field("jsonArray") String jsonArray,
            @Field("profile") String profile);

    /**
     * Replaces jsonArray with "jayArray_insert" and appends registration_id and mode, twenty
     * fields in all, so arguments built for quizchallengeresult do not line up here.
     */
    @FormUrlEncoded
    @POST("quizchallengeresult1.php")
    Call<List<MRegistrationPojo>> quizchallengeresult1(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_question") String right_question,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("TestCode") String TestCode,
            @Field("TestSERIESCATEGORY") String TestSERIESCATEGORY,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("Quiz_Price") String Quiz_Price,
            @Field("Quiz_Price_SECOND") String Quiz_Price_SECOND,
            @Field("Quiz_Price_THIRD") String Quiz_Price_THIRD,
            @Field("jayArray_insert") String jayArray_insert,
            @Field("profile") String profile,
            @Field("registration_id") String registration_id,
            @Field("mode") String mode);

    /**
     * Matches quizchallengeresult1 except that position ten is student_group instead of TestCode,
     * and the array field is "jsonArray".
     */
    @FormUrlEncoded
    @POST("quizchallengeresultsample.php")
    Call<List<MRegistrationPojo>> quizchallengeresultsample(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_question") String right_question,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("student_group") String student_group,
            @Field("TestSERIESCATEGORY") String TestSERIESCATEGORY,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("Quiz_Price") String Quiz_Price,
            @Field("Quiz_Price_SECOND") String Quiz_Price_SECOND,
            @Field("Quiz_Price_THIRD") String Quiz_Price_THIRD,
            @Field("jsonArray") String jsonArray,
            @Field("profile") String profile,
            @Field("registration_id") String registration_id,
            @Field("mode") String mode);

    /**
     * Sends the key and quizname, and receives a List of QuizCheckPojo.
     */
    @FormUrlEncoded
    @POST("quizcheck.php")
    Call<List<QuizCheckPojo>> quizcheck(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quizname") String quizname);

    /**
     * Sends the key and EXAMID, and returns TestSeriesTestPagePojo.
     */
    @FormUrlEncoded
    @POST("quizcompetitionquestion.php")
    Call<TestSeriesTestPagePojo> quizcompetitionquestion(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("EXAMID") String EXAMID);

    /**
     * Adds mode and examName to the four fields that quizquestionsnew sends.
     */
    @FormUrlEncoded
    @POST("quizcompetitionquestionnew.php")
    Call<TestSeriesTestPagePojo> quizcompetitionquestionnew(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("TestCode") String TestCode,
            @Field("name") String name,
            @Field("mode") String mode,
            @Field("examName") String examName);

    /**
     * Is keyed by "mobile_number", and sends "langugage" exactly as spelled; the field names must
     * match the script letter for letter.
     */
    @FormUrlEncoded
    @POST("quizcompetitionquestiontest.php")
    Call<TestSeriesTestPagePojo> quizcompetitionquestiontest(
            @Field("mobile_number") String mobile_number,
            @Field("question_ct") String question_ct,
            @Field("student_group") String student_group,
            @Field("name") String name,
            @Field("langugage") String langugage,
            @Field("category") String category);

    /**
     * Omits time_per_question and the prize fields that the challenge results send, and parses
     * into QuizCompetitionRegisterPojo rather than a list.
     */
    @FormUrlEncoded
    @POST("quizcompetitionresult.php")
    Call<QuizCompetitionRegisterPojo> quizcompetitionresult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_question") String right_question,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("TestCode") String TestCode,
            @Field("TestSERIESCATEGORY") String TestSERIESCATEGORY,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("jsonArray") String jsonArray,
            @Field("profile") String profile);

    /**
     * Sends both "quiz_price" and "Quiz_Price"; field names are case-sensitive, so these are two
     * separate fields, and both go out.
     */
    @FormUrlEncoded
    @POST("quizcompetitionresultone.php")
    Call<List<MRegistrationPojo>> quizcompetitionresultone(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("total_correct") String total_correct,
            @Field("total_attempted") String total_attempted,
            @Field("percentage_1") String percentage_1,
            @Field("quiz_price") String quiz_price,
            @Field("responsetime") String responsetime,
            @Field("speed_ans") String speed_ans,
            @Field("student_group") String student_group,
            @Field("examname") String examname,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("Quiz_Price") String Quiz_Price,
            @Field("Quiz_Price_SECOND") String Quiz_Price_SECOND,
            @Field("Quiz_Price_THIRD") String Quiz_Price_THIRD,
            @Field("jsonobject") String jsonobject,
            @Field("profile_pic") String profile_pic,
            @Field("username") String username,
            @Field("langugage") String langugage);

    /**
     * Shares most of quizregisteroff's fields but sends payment_status where that call sends type,
     * and adds id before stream.
     */
    @FormUrlEncoded
    @POST("quizedituser.php")
    Call<QuizCompetitionPojo> quizedituser(
            @Field("username") String username,
            @Field("father_name") String father_name,
            @Field("mobile_number") String mobile_number,
            @Field("dob_number") String dob_number,
            @Field("class_group") String class_group,
            @Field("school_name") String school_name,
            @Field("gender") String gender,
            @Field("full_address") String full_address,
            @Field("pin_code") String pin_code,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("registration_amount") String registration_amount,
            @Field("coupon_code") String coupon_code,
            @Field("district") String district,
            @Field("payment_status") String payment_status,
            @Field("state") String state,
            @Field("name") String name,
            @Field("id") String id,
            @Field("stream") String stream,
            @Field("class_txt") String class_txt);

    /**
     * Is keyed by "mobileno", unlike the other quiz calls.
     */
    @FormUrlEncoded
    @POST("quizlist.php")
    Call<QuizListPojo> quizlist(@Field("mobileno") String mobileno);

    /**
     * Sends the key and quiz_date, and returns QuizParticipantPagePojo.
     */
    @FormUrlEncoded
    @POST("quizparticipantlist.php")
    Call<QuizParticipantPagePojo> quizparticipantlist(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("quiz_date") String quiz_date);

    /**
     * Names the group field "group", while quizparticipantlist2 names the same position
     * "student_group".
     */
    @FormUrlEncoded
    @POST("quizparticipantlist1.php")
    Call<QuizParticipantPagePojo> quizparticipantlist1(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("registration_id") String registration_id,
            @Field("group") String group,
            @Field("examName") String examName);

    /**
     * Same shape as quizparticipantlist1 except for the student_group field name.
     */
    @FormUrlEncoded
    @POST("quizparticipantlist2.php")
    Call<QuizParticipantPagePojo> quizparticipantlist2(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("registration_id") String registration_id,
            @Field("student_group") String student_group,
            @Field("examName") String examName);

    /**
     * Sends only the key and returns QuizParticipantPagePojo.
     */
    @FormUrlEncoded
    @POST("quizparticipantlistnew.php")
    Call<QuizParticipantPagePojo> quizparticipantlistnew(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same four fields in the same order as wait_player, but parses into
     * TestSeriesTestPojo.
     */
    @FormUrlEncoded
    @POST("quizquestion.php")
    Call<TestSeriesTestPojo> quizquestion(
            @Field("QUIZ_MOBILE") String QUIZ_MOBILE,
            @Field("QUIZ_NUMBER") String QUIZ_NUMBER,
            @Field("quizfrom") String quizfrom,
            @Field("name") String name);

    /**
     * Sends only QUIZ_NUMBER and returns TestSeriesTestPojo.
     */
    @FormUrlEncoded
    @POST("quizquestions.php")
    Call<TestSeriesTestPojo> quizquestions(@Field("QUIZ_NUMBER") String QUIZ_NUMBER);

    /**
     * Returns TestSeriesTestPagePojo from the same four fields that englishquizquestions sends.
     */
    @FormUrlEncoded
    @POST("quizquestionsnew.php")
    Call<TestSeriesTestPagePojo> quizquestionsnew(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("TestCode") String TestCode,
            @Field("name") String name);

    /**
     * Sends twenty-two fields and uses coordinator_number where quizregisteroff uses
     * mobile_number_key; it also adds examName, post, tahsil and occupation.
     */
    @FormUrlEncoded
    @POST("quizregister.php")
    Call<QuizCompetitionPojo> quizregister(
            @Field("username") String username,
            @Field("father_name") String father_name,
            @Field("mobile_number") String mobile_number,
            @Field("dob_number") String dob_number,
            @Field("class_group") String class_group,
            @Field("school_name") String school_name,
            @Field("gender") String gender,
            @Field("full_address") String full_address,
            @Field("pin_code") String pin_code,
            @Field("coordinator_number") String coordinator_number,
            @Field("registration_amount") String registration_amount,
            @Field("coupon_code") String coupon_code,
            @Field("district") String district,
            @Field("s") String s,
            @Field("state") String state,
            @Field("area_coordinator_name") String area_coordinator_name,
            @Field("stream") String stream,
            @Field("class_txt") String class_txt,
            @Field("examName") String examName,
            @Field("post") String post,
            @Field("tahsil") String tahsil,
            @Field("occupation") String occupation);

    /**
     * Sends eighteen fields: the quizregister core with the caller's key, a type and a name in
     * place of the coordinator-specific fields.
     */
    @FormUrlEncoded
    @POST("quizregisteroff.php")
    Call<QuizCompetitionPojo> quizregisteroff(
            @Field("username") String username,
            @Field("father_name") String father_name,
            @Field("mobile_number") String mobile_number,
            @Field("dob_number") String dob_number,
            @Field("class_group") String class_group,
            @Field("school_name") String school_name,
            @Field("gender") String gender,
            @Field("full_address") String full_address,
            @Field("pin_code") String pin_code,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("registration_amount") String registration_amount,
            @Field("coupon_code") String coupon_code,
            @Field("district") String district,
            @Field("type") String type,
            @Field("state") String state,
            @Field("name") String name,
            @Field("stream") String stream,
            @Field("class_txt") String class_txt);

    /**
     * Sends only QUIZ_NUMBER; quizresultupdate returns the same QuizResultUpdatePojo and adds
     * quizfrom and total_score.
     */
    @FormUrlEncoded
    @POST("quizresult.php")
    Call<QuizResultUpdatePojo> quizresult(@Field("QUIZ_NUMBER") String QUIZ_NUMBER);

    /**
     * The score is sent as text after QUIZ_NUMBER and quizfrom.
     */
    @FormUrlEncoded
    @POST("quizresultupdate.php")
    Call<QuizResultUpdatePojo> quizresultupdate(
            @Field("QUIZ_NUMBER") String QUIZ_NUMBER,
            @Field("quizfrom") String quizfrom,
            @Field("total_score") String total_score);

    /**
     * Has the same fields and AnwTermPojo reply as anwTerm.
     */
    @FormUrlEncoded
    @POST("quizTerm.php")
    Call<AnwTermPojo> quizTerm(@Field("mobile_number_key") String mobile_number_key, @Field("type") String type);

    /**
     * Sends TestTotalQuestion after the key and returns QuizParticipantPagePojo.
     */
    @FormUrlEncoded
    @POST("quizwinnerlist.php")
    Call<QuizParticipantPagePojo> quizwinnerlist(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("TestTotalQuestion") String TestTotalQuestion);

    /**
     * The only non-String field here: Retrofit turns the double into text with String.valueOf, so
     * 499 goes out as "499.0" and 0.1 + 0.2 as "0.30000000000000004".
     */
    @FormUrlEncoded
    @POST("razorpayorderid.php")
    Call<RazorPayOrderIDPojo> razorpayorderid(@Field("amount_new") double amount_new);

    /**
     * Sends only the key and reuses ExamListPojo for the reply.
     */
    @FormUrlEncoded
    @POST("reason_list.php")
    Call<ExamListPojo> reason_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into RechageOfferPojo.
     */
    @FormUrlEncoded
    @POST("recharge_offer.php")
    Call<RechageOfferPojo> recharge_offer(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and parses into ReferTranscationPojo.
     */
    @FormUrlEncoded
    @POST("referpaytmtranscation.php")
    Call<ReferTranscationPojo> referpaytmtranscation(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends twelve fields, with the transaction under "txnId"; registerenglishnew uses
     * "transcation_id" and drops id, payment_gateway and refer_code_course.
     */
    @FormUrlEncoded
    @POST("registerenglish.php")
    Call<Register_Pojo> registerenglish(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name,
            @Field("amount_new") String amount_new,
            @Field("status") String status,
            @Field("txnId") String txnId,
            @Field("coupon_code") String coupon_code,
            @Field("distributor") String distributor,
            @Field("id") String id,
            @Field("payment_gateway") String payment_gateway,
            @Field("refer_code_course") String refer_code_course);

    /**
     * Sends nine fields with the transaction id under "transcation_id", as spelled.
     */
    @FormUrlEncoded
    @POST("registerenglishnew.php")
    Call<Register_Pojo> registerenglishnew(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("course_name") String course_name,
            @Field("amount_new") String amount_new,
            @Field("status") String status,
            @Field("transcation_id") String transcation_id,
            @Field("coupon_code") String coupon_code,
            @Field("distributor") String distributor);

    /**
     * Sends name, mail, device and refer, and receives a List of RegistrationPojo.
     */
    @FormUrlEncoded
    @POST("REGISTRATION.php")
    Call<List<RegistrationPojo>> REGISTRATION(
            @Field("name") String name,
            @Field("mail") String mail,
            @Field("device") String device,
            @Field("refer") String refer);

    /**
     * Keys the record by id and passes the remark, followup, data, date, not_interested and
     * lead_type fields through unchanged.
     */
    @FormUrlEncoded
    @POST("remark_update.php")
    Call<Register_Pojo> remark_update(
            @Field("id") String id,
            @Field("remark") String remark,
            @Field("followup") String followup,
            @Field("data") String data,
            @Field("date") String date,
            @Field("not_interested") String not_interested,
            @Field("lead_type") String lead_type);

    /**
     * Sends thirty-two positional Strings: eight percentages, sixteen subject codes, three max
     * values and three top subjects, so any reordering silently mixes up the scores.
     */
    @FormUrlEncoded
    @POST("result_update.php")
    Call<List<ResultUpdate>> result_update(
            @Field("name") String name,
            @Field("email_id") String email_id,
            @Field("percent1") String percent1,
            @Field("percent2") String percent2,
            @Field("percent3") String percent3,
            @Field("percent4") String percent4,
            @Field("percent5") String percent5,
            @Field("percent6") String percent6,
            @Field("percent7") String percent7,
            @Field("percent8") String percent8,
            @Field("IT") String IT,
            @Field("EG") String EG,
            @Field("Hospitality") String Hospitality,
            @Field("Human_Resource") String Human_Resource,
            @Field("AFF") String AFF,
            @Field("EES") String EES,
            @Field("BPO_KPO") String BPO_KPO,
            @Field("AT") String AT,
            @Field("SP") String SP,
            @Field("MC") String MC,
            @Field("Airline_Pilot") String Airline_Pilot,
            @Field("ED") String ED,
            @Field("Actor") String Actor,
            @Field("Architecture") String Architecture,
            @Field("FN") String FN,
            @Field("RJ") String RJ,
            @Field("max11") String max11,
            @Field("max21") String max21,
            @Field("max31") String max31,
            @Field("top_subject1") String top_subject1,
            @Field("top_subject2") String top_subject2,
            @Field("top_subject3") String top_subject3);

    /**
     * Sends only a date and returns DistributorEarningPojo.
     */
    @FormUrlEncoded
    @POST("sale_admin_today.php")
    Call<DistributorEarningPojo> sale_admin_today(@Field("date") String date);

    /**
     * Sends the key and district, and reuses StateListPojo.
     */
    @FormUrlEncoded
    @POST("school_list.php")
    Call<StateListPojo> school_list(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("district") String district);

    /**
     * Sends the reminder's name, video, key, posted and end dates and device_id, and parses into
     * LiveSetReminderPojo.
     */
    @FormUrlEncoded
    @POST("set_reminder.php")
    Call<LiveSetReminderPojo> set_reminder(
            @Field("name") String name,
            @Field("video_name") String video_name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("posted_date_str") String posted_date_str,
            @Field("end_date") String end_date,
            @Field("device_id") String device_id);

    /**
     * Returns DistributorDetailsPojo, the class the distributor details calls also use.
     */
    @FormUrlEncoded
    @POST("skilly_coins.php")
    Call<DistributorDetailsPojo> skilly_coins(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type" and parses into SliderHomePojo; sliderhome_image returns
     * SliderHomeMiddlePojo from the same field.
     */
    @FormUrlEncoded
    @POST("sliderhome.php")
    Call<SliderHomePojo> sliderhome(@Field("type") String type);

    /**
     * Has the same request as sliderhome, with a different reply class.
     */
    @FormUrlEncoded
    @POST("sliderhome_image.php")
    Call<SliderHomeMiddlePojo> sliderhome_image(@Field("type") String type);

    /**
     * Sends only the key and parses into SmartPopUpPojo.
     */
    @FormUrlEncoded
    @POST("smartpopup.php")
    Call<SmartPopUpPojo> smartpopup(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Is keyed by the mobile key rather than a state, and returns StateListPojo.
     */
    @FormUrlEncoded
    @POST("statelist.php")
    Call<StateListPojo> statelist(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends the key and the course name, and returns TopCoursePojo.
     */
    @FormUrlEncoded
    @POST("suggestionCourse.php")
    Call<TopCoursePojo> suggestionCourse(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("PaidCourseName") String PaidCourseName);

    /**
     * Has chatbotnew's order of user_number, name, chat and customer_number, but ends with "type"
     * instead of cat_id.
     */
    @FormUrlEncoded
    @POST("support_chat_send1.php")
    Call<ChatPojo> support_chat_send1(
            @Field("user_number") String user_number,
            @Field("name") String name,
            @Field("chat") String chat,
            @Field("customer_number") String customer_number,
            @Field("type") String type);

    /**
     * Sends only the key and returns English_Pojo.
     */
    @FormUrlEncoded
    @POST("testimonial.php")
    Call<English_Pojo> testimonial(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type" and returns TestSeriesPojo.
     */
    @FormUrlEncoded
    @POST("testSeries.php")
    Call<TestSeriesPojo> testSeries(@Field("type") String type);

    /**
     * This and testseries_pramotion1 have the same request and TestSeriesSliderPojo reply; the
     * script name is spelled as written.
     */
    @FormUrlEncoded
    @POST("testseries_pramotion.php")
    Call<TestSeriesSliderPojo> testseries_pramotion(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Same request and reply as testseries_pramotion, against a separate script.
     */
    @FormUrlEncoded
    @POST("testseries_pramotion1.php")
    Call<TestSeriesSliderPojo> testseries_pramotion1(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only the key and returns TestSeriesSliderPojo.
     */
    @FormUrlEncoded
    @POST("testseries_slider.php")
    Call<TestSeriesSliderPojo> testseries_slider(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type" and returns TestSeriesPojo.
     */
    @FormUrlEncoded
    @POST("testseriescategory.php")
    Call<TestSeriesPojo> testseriescategory(@Field("type") String type);

    /**
     * Sends only the key and parses into TestSeriesMasterPojo.
     */
    @FormUrlEncoded
    @POST("testseriescategorymaster.php")
    Call<TestSeriesMasterPojo> testseriescategorymaster(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends TestSeriesName and parses into TestSeriesCategoryOptionPojo.
     */
    @FormUrlEncoded
    @POST("TestSeriesCategoryOption.php")
    Call<TestSeriesCategoryOptionPojo> TestSeriesCategoryOption(@Field("TestSeriesName") String TestSeriesName);

    /**
     * Sends only "type" and parses into TestSeriesFreePojo.
     */
    @FormUrlEncoded
    @POST("testseriesfree.php")
    Call<TestSeriesFreePojo> testseriesfree(@Field("type") String type);

    /**
     * Sends only course_name and returns TestSeriesPojo; testseriesmocknew adds TestSeriesName
     * before it.
     */
    @FormUrlEncoded
    @POST("testSeriesmock.php")
    Call<TestSeriesPojo> testSeriesmock(@Field("course_name") String course_name);

    /**
     * Puts TestSeriesName before course_name, and has the same reply class as testSeriesmock.
     */
    @FormUrlEncoded
    @POST("testseriesmocknew.php")
    Call<TestSeriesPojo> testseriesmocknew(
            @Field("TestSeriesName") String TestSeriesName,
            @Field("course_name") String course_name);

    /**
     * Sends the name and mock number; testseriesquestionnew adds "Course_name" with a capital C.
     */
    @FormUrlEncoded
    @POST("testseriesquestion.php")
    Call<TestSeriesTestPojo> testseriesquestion(
            @Field("TestSeriesName") String TestSeriesName,
            @Field("TestSeriesMockNumber") String TestSeriesMockNumber);

    /**
     * Sends the category, TestCode and mocktestcode, and returns TestSeriesTestPagePojo.
     */
    @FormUrlEncoded
    @POST("testseriesquestionmaster.php")
    Call<TestSeriesTestPagePojo> testseriesquestionmaster(
            @Field("TestSERIESCATEGORY") String TestSERIESCATEGORY,
            @Field("TestCode") String TestCode,
            @Field("mocktestcode") String mocktestcode);

    /**
     * Its third field is "Course_name", capitalised, unlike "course_name" in testseriesmocknew;
     * the server sees them as different keys.
     */
    @FormUrlEncoded
    @POST("testseriesquestionnew.php")
    Call<TestSeriesTestPojo> testseriesquestionnew(
            @Field("TestSeriesName") String TestSeriesName,
            @Field("TestSeriesMockNumber") String TestSeriesMockNumber,
            @Field("Course_name") String Course_name);

    /**
     * Sends the date before the key and returns TestSeriesTestPagePojo.
     */
    @FormUrlEncoded
    @POST("testseriesquizquestionmaster.php")
    Call<TestSeriesTestPagePojo> testseriesquizquestionmaster(
            @Field("date") String date,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Uses the field names right_s, Attempted_s and percents, which differ from the other result
     * calls, eleven fields in all.
     */
    @FormUrlEncoded
    @POST("TestSeriesResult.php")
    Call<List<MRegistrationPojo>> TestSeriesResult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_s") String right_s,
            @Field("Attempted_s") String Attempted_s,
            @Field("percents") String percents,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("TestSeriesName") String TestSeriesName,
            @Field("TestSeriesMockNumber") String TestSeriesMockNumber);

    /**
     * Sends fifteen fields, using "right" and "percent", and ending with Practice_set.
     */
    @FormUrlEncoded
    @POST("testseriesresultmaster.php")
    Call<List<MRegistrationPojo>> testseriesresultmaster(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right") String right,
            @Field("attempt") String attempt,
            @Field("percent") String percent,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("mocktestcode") String mocktestcode,
            @Field("TestCode") String TestCode,
            @Field("TestSERIESCATEGORY") String TestSERIESCATEGORY,
            @Field("Test_Mark") String Test_Mark,
            @Field("TestTotalQuestion") String TestTotalQuestion,
            @Field("Practice_set") String Practice_set);

    /**
     * Sends twelve fields with their own spellings: right_answer, question, persent, wrongan and
     * Course_name.
     */
    @FormUrlEncoded
    @POST("TestSeriesResultnew.php")
    Call<List<MRegistrationPojo>> TestSeriesResultnew(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_answer") String right_answer,
            @Field("question") String question,
            @Field("persent") String persent,
            @Field("wrongan") String wrongan,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("TestSeriesName") String TestSeriesName,
            @Field("Course_name") String Course_name,
            @Field("TestSeriesMockNumber") String TestSeriesMockNumber);

    /**
     * Sends the key and test_code, and parses into TestSeriesSubCategoryPojo.
     */
    @FormUrlEncoded
    @POST("testseriessubcategory.php")
    Call<TestSeriesSubCategoryPojo> testseriessubcategory(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("test_code") String test_code);

    /**
     * Sends only "type" and parses into TestSeriesVideoClassesPojo.
     */
    @FormUrlEncoded
    @POST("testseriesvideo.php")
    Call<TestSeriesVideoClassesPojo> testseriesvideo(@Field("type") String type);

    /**
     * Has the same three fields in the same order as individual_course_list, and the same
     * English_Pojo reply.
     */
    @FormUrlEncoded
    @POST("tieup_image.php")
    Call<English_Pojo> tieup_image(
            @Field("PaidCourseName") String PaidCourseName,
            @Field("PaidCourseLaungauge") String PaidCourseLaungauge,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same request and TieupInfoPojo reply as tieupinfonew.
     */
    @FormUrlEncoded
    @POST("tieupinfo.php")
    Call<TieupInfoPojo> tieupinfo(
            @Field("tieup_name") String tieup_name,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Same as tieupinfo, against a separate script.
     */
    @FormUrlEncoded
    @POST("tieupinfonew.php")
    Call<TieupInfoPojo> tieupinfonew(
            @Field("tieup_name") String tieup_name,
            @Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends only "type" and returns TodayMockTestPojo, like todayMocktestSeries and
     * currentaffairslist.
     */
    @FormUrlEncoded
    @POST("todaycurrenttestseriesnew.php")
    Call<TodayMockTestPojo> todaycurrenttestseriesnew(@Field("type") String type);

    /**
     * Same request and reply class as todaycurrenttestseriesnew.
     */
    @FormUrlEncoded
    @POST("todayMocktestSeries.php")
    Call<TodayMockTestPojo> todayMocktestSeries(@Field("type") String type);

    /**
     * Sends only "type" but parses into MockTestPojo, not TodayMockTestPojo.
     */
    @FormUrlEncoded
    @POST("todaymocktestseriesnew.php")
    Call<MockTestPojo> todaymocktestseriesnew(@Field("type") String type);

    /**
     * Sends eleven fields ending with TestSeriesName and TodayType, and receives a List of
     * MRegistrationPojo.
     */
    @FormUrlEncoded
    @POST("todaymocktestseriesresult.php")
    Call<List<MRegistrationPojo>> todaymocktestseriesresult(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("total_score") String total_score,
            @Field("right_question") String right_question,
            @Field("attempt") String attempt,
            @Field("percentage") String percentage,
            @Field("wrong") String wrong,
            @Field("time") String time,
            @Field("time_per_question") String time_per_question,
            @Field("TestSeriesName") String TestSeriesName,
            @Field("TodayType") String TodayType);

    /**
     * Sends only "type" and returns TopCoursePojo.
     */
    @FormUrlEncoded
    @POST("topCourse.php")
    Call<TopCoursePojo> topCourse(@Field("type") String type);

    /**
     * Sends the date and the trainer's mobile, and parses into TrainerEarningPojo.
     */
    @FormUrlEncoded
    @POST("trainer_data.php")
    Call<TrainerEarningPojo> trainer_data(@Field("date") String date, @Field("mobile") String mobile);

    /**
     * Is keyed by Trainer_NUMBER and returns MyCoursePojo.
     */
    @FormUrlEncoded
    @POST("trainercourse.php")
    Call<MyCoursePojo> trainercourse(@Field("Trainer_NUMBER") String Trainer_NUMBER);

    /**
     * Sends the key and courseName, and returns English_Pojo.
     */
    @FormUrlEncoded
    @POST("transaction_check.php")
    Call<English_Pojo> transaction_check(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("courseName") String courseName);

    /**
     * Adds category and test_series_code after the key, with the same reply class.
     */
    @FormUrlEncoded
    @POST("transaction_check_test.php")
    Call<English_Pojo> transaction_check_test(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("category") String category,
            @Field("test_series_code") String test_series_code);

    /**
     * Sends the key and class_name, and parses into K12_Pojo.
     */
    @FormUrlEncoded
    @POST("transaction_checkk12.php")
    Call<K12_Pojo> transaction_checkk12(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("class_name") String class_name);

    /**
     * Sends three fields in the order yes, mobile, tso, and returns AddTsoPojo.
     */
    @FormUrlEncoded
    @POST("tso_activate.php")
    Call<AddTsoPojo> tso_activate(@Field("yes") String yes, @Field("mobile") String mobile, @Field("tso") String tso);

    /**
     * Sends only "type" and parses into DistributorListNewPojo.
     */
    @FormUrlEncoded
    @POST("tso_list.php")
    Call<DistributorListNewPojo> tso_list(@Field("type") String type);

    /**
     * Sends only the key and parses into UpcomingCourseHomePojo.
     */
    @FormUrlEncoded
    @POST("upcoming_course_home.php")
    Call<UpcomingCourseHomePojo> upcoming_course_home(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Returns UpcomingLivePojo, while upcoming_live_classes_home returns UpcomingLiveHomePojo from
     * the same field.
     */
    @FormUrlEncoded
    @POST("upcoming_live_classes.php")
    Call<UpcomingLivePojo> upcoming_live_classes(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Same request as upcoming_live_classes, with a different reply class.
     */
    @FormUrlEncoded
    @POST("upcoming_live_classes_home.php")
    Call<UpcomingLiveHomePojo> upcoming_live_classes_home(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends eight fields, ending with device_id, and shares LiveSetReminderPojo with set_reminder.
     */
    @FormUrlEncoded
    @POST("upcoming_live_register.php")
    Call<LiveSetReminderPojo> upcoming_live_register(
            @Field("user_name") String user_name,
            @Field("user_mobile") String user_mobile,
            @Field("problem") String problem,
            @Field("course_name") String course_name,
            @Field("date") String date,
            @Field("id") String id,
            @Field("speaker_name") String speaker_name,
            @Field("device_id") String device_id);

    /**
     * update_poll_answer and update_poll_answer_new send identical fields in the same order; only
     * the script differs.
     */
    @FormUrlEncoded
    @POST("update_poll_answer.php")
    Call<Register_Pojo> update_poll_answer(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("poll_id") String poll_id,
            @Field("answer") String answer);

    /**
     * Same request and Register_Pojo reply as update_poll_answer.
     */
    @FormUrlEncoded
    @POST("update_poll_answer_new.php")
    Call<Register_Pojo> update_poll_answer_new(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("poll_id") String poll_id,
            @Field("answer") String answer);

    /**
     * Sends only the key and parses into UserInvoiceListPojo.
     */
    @FormUrlEncoded
    @POST("user_invoice_list.php")
    Call<UserInvoiceListPojo> user_invoice_list(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends seven tracking fields; video_track shares its first six and replaces status with
     * video, minute and video_duration.
     */
    @FormUrlEncoded
    @POST("user_track.php")
    Call<UserTrackPojo> user_track(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name,
            @Field("device_id") String device_id,
            @Field("page_name") String page_name,
            @Field("course_name") String course_name,
            @Field("action") String action,
            @Field("status") String status);

    /**
     * Sends the key and status, and returns AnwUserDashboardPojo, like PkjDashboard.
     */
    @FormUrlEncoded
    @POST("userDashboard.php")
    Call<AnwUserDashboardPojo> userDashboard(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("status") String status);

    /**
     * Has the same fields as adminQuestionList and returns AnwAdminQuestionListPojo.
     */
    @FormUrlEncoded
    @POST("userQuestionList.php")
    Call<AnwAdminQuestionListPojo> userQuestionList(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("status") String status);

    /**
     * Sends nine fields; the minute and video_duration values are text, formatted by the caller.
     */
    @FormUrlEncoded
    @POST("video_track.php")
    Call<UserTrackPojo> video_track(
            @Field("mobile_number_key") String mobile_number_key,
            @Field("name") String name,
            @Field("device_id") String device_id,
            @Field("page_name") String page_name,
            @Field("course_name") String course_name,
            @Field("action") String action,
            @Field("video") String video,
            @Field("minute") String minute,
            @Field("video_duration") String video_duration);

    /**
     * Sends only the key and parses into PsychometricResultPojo.
     */
    @FormUrlEncoded
    @POST("view_result.php")
    Call<PsychometricResultPojo> view_result(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Has the same four fields as quizquestion but parses into QuizWaitPojo.
     */
    @FormUrlEncoded
    @POST("wait_player.php")
    Call<QuizWaitPojo> wait_player(
            @Field("QUIZ_MOBILE") String QUIZ_MOBILE,
            @Field("QUIZ_NUMBER") String QUIZ_NUMBER,
            @Field("quizfrom") String quizfrom,
            @Field("name") String name);

    /**
     * Same single field and WalletHistoryPojo reply as admin_wallet_history.
     */
    @FormUrlEncoded
    @POST("wallet_history.php")
    Call<WalletHistoryPojo> wallet_history(@Field("mobile_number_key") String mobile_number_key);

    /**
     * Sends seven fields, including the amount as text, and "failure" and "variable1", which pass
     * through unchanged.
     */
    @FormUrlEncoded
    @POST("wallet_recharge.php")
    Call<Register_Pojo> wallet_recharge(
            @Field("name") String name,
            @Field("loginemailkey") String loginemailkey,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("product_name") String product_name,
            @Field("amount_new") String amount_new,
            @Field("failure") String failure,
            @Field("variable1") String variable1);

    /**
     * Sends name, key, track_type and quiz_date, and returns Register_Pojo.
     */
    @FormUrlEncoded
    @POST("winner_card_share.php")
    Call<Register_Pojo> winner_card_share(
            @Field("name") String name,
            @Field("mobile_number_key") String mobile_number_key,
            @Field("track_type") String track_type,
            @Field("quiz_date") String quiz_date);

    /**
     * Sends only the key and parses into Ybo_List_Pojo.
     */
    @FormUrlEncoded
    @POST("ybo_list.php")
    Call<Ybo_List_Pojo> ybo_list(@Field("mobile_number_key") String mobile_number_key);
    // the stored profile that UserProfile shows and hands to EditProfile
    @FormUrlEncoded
    @POST("user_profile.php")
    Call<List<belroria.com.skillingyou.model.ProfileModel>> user_profile(@Field("mobile_number_key") String mobile_number_key);
    // the admin's notification form and trainer list
    @FormUrlEncoded
    @POST("send_notification.php")
    Call<Register_Pojo> send_notification(@Field("mobile_number_key") String mobile_number_key, @Field("title") String title,
            @Field("message") String message);

    /**
     * Names its reply class by its full package path, so it compiles without an import; the call
     * sends only the admin's key.
     */
    @FormUrlEncoded
    @POST("trainer_list.php")
    Call<belroria.com.skillingyou.pojo.TrainerListPojo> trainer_list(@Field("mobile_number_key") String mobile_number_key);
}
