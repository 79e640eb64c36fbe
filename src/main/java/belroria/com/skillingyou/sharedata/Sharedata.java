/*
 * Sets up app-wide state when the process starts and holds a large set of shared string constants:
 * plain tokens for preferences and screen data, and absolute endpoint URLs. onCreate stores the
 * instance and context in static fields, opens two private preference files, configures push
 * notifications and computes the user agent that the media data-source factories later use. Static
 * helpers build dialogs into shared static fields, so progressDismish acts on whatever
 * progressShow stored last. The tracking methods read the user's mobile, name and device id from
 * the two preference files, build a Retrofit client per call and post events asynchronously, with
 * no effect on the app whatever the server answers.
 */
package belroria.com.skillingyou.sharedata;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.onesignal.OneSignal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import belroria.com.skillingyou.Api;
import belroria.com.skillingyou.MainActivity;
import belroria.com.skillingyou.R;
import belroria.com.skillingyou.other.ConnectivityReceiver;
import belroria.com.skillingyou.payumoney.AppEnvironment;
import belroria.com.skillingyou.pojo.UserTrackPojo;
import belroria.com.skillingyou.utils.Helper;

/**
 * Extends MultiDexApplication so classes can be loaded from more than one dex file on older
 * Android versions; the only state it adds is the static fields and the preference handles set in
 * onCreate.
 */
public class Sharedata  extends MultiDexApplication {

        /**
         * Assigned in onCreate; until then getInstance returns null.
         */
        private static Sharedata mInstance;

        /**
         * Starts as PRODUCTION in onCreate; setAppEnvironment can replace it later, and
         * getAppEnvironment returns whichever value was set last.
         */
        AppEnvironment appEnvironment;


    /**
     * Each call to progressShow or serviceShow replaces the matching reference, so only the most
     * recently built dialog can be reached through these fields.
     */
    public static Dialog dialog,dialog1;
    /**
     * Of the constants below, this class itself reads only URL, MyPREFERENCES, MyPREFERENCE,
     * LOGIN_EMAIL, MOBILE_NUMBER, NAME, DEVICE_ID and ONESIGNAL_APP_ID; the rest are plain tokens
     * or endpoint URLs shared through static access.
     */
    public static final String VideoPlayer = "VideoPlayer";
    public static final String VideoProblem = "VideoProblem";
    public static final String TestSeriesName = "TestSeriesName";
    public static final String TestSeriesHome = "testseriesdashboard.php";
    public static final String TestSeriesMockNumber = "TestSeriesMockNumber";
    public static final String AnwAdmin = "AnwAdmin";
    public static final String TestTotalQuestion = "TestTotalQuestion";
    public static final String Negative_Mark = "Negative_Mark";
    public static final String TestSubCategory = "TestSubCategory";
    public static final String TestInstruction = "TestInstruction";
    public static final String Question_Mark = "Question_Mark";
    public static final String Duration_Test = "Duration_Test";
    public static final String TestSERIESCATEGORY = "TestSERIESCATEGORY";
    public static final String TestSERIESMRP = "TestSERIESMRP";
    public static final String TestSERIESPRICE = "TestSERIESPRICE";
    public static final String EnglishTestDone = "EnglishTestDone";
    public static final String Practice_set = "Practice_set";
    public static final String Eng_text_attempts = "Eng_text_attempts";
    public static final String Course_name = "Course_name";
    /**
     * The value is "image", not the constant's name, so any reader must match on the value.
     */
    public static final String Course_image = "image";
    public static final String Course_price = "Course_pricenew";
    public static final String Total_Question = "Total_Question";
    public static final String Page_Name = "Page_Name";
    public static final String Test_Mark = "Test_Mark";
    public static final String Day_and_video_number = "Day_and_video_number";
    public static final String Channel_Name = "Channel_Name";
    public static final String Live_Steaming = "https://learnhub.example/app/live_streaming.php";
    public static final String Live_Token = "Live_Token";
    public static final String Message_Send = "Message_Send";
    public static final String Live_About = "Live_About";
    public static final String Caller_NUMBER = "Caller_NUMBER";
    public static final String Customer_NUMBER = "Customer_NUMBER";
    public static final String Distributor_NUMBER = "Distributor_NUMBER";
    public static final String Distributor_Coupon_code = "Distributor_Coupon_code";
    public static final String Distributor_From = "Distributor_From";
    public static final String Trainer_NUMBER = "Trainer_NUMBER";
    public static final String Laungauge = "PaidCourseLaungauge";
    public static final String CourseDuration = "CourseDuration";
    public static final String CourseName = "PaidCourseName";
    public static final String CourseImage = "CourseImage";
    public static final String CourseLive = "CourseLive";
    public static final String Category = "category";
    public static final String Course_Type = "Course_Type";
    /**
     * Not final, unlike most neighbours, so any code can reassign it and every later reader sees
     * the new value.
     */
    public static String Coupon_code = "coupon_code";
    public static String api_key = "api_key";
    public static final String Course_COUPON = "coupon";
    public static final String Course_Price = "price";
    public static final String Course_combo = "Course_combo";
    public static final String LMS_TEST = "https://learnhub.example/app/lmsquestion.php";
    public static final String LMS_MAIN = "https://learnhub.example/app/lmsmain.php";
    public static final String Lms_Admin_all_course = "https://learnhub.example/app/lmsadminallcoursesfetch.php";
    public static final String Quiz_Price = "Quiz_Price";
    public static final String Quiz_Price_SECOND= "Quiz_Price_SECOND";
    public static final String Quiz_Price_THIRD = "Quiz_Price_THIRD";
    public static final String EXAMID = "EXAMID";
    public static final String TOPIC_GLOBAL = "global";
    public static final String TOPIC_GLOBALNew = "globalnew2";
    /**
     * Read only in onCreate, where it is passed to OneSignal.setAppId.
     */
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    //paytm getset
    public static String Payment_done = "payment_done";
    public static String TodayType = "TodayType";
    public static String Amount = "amount";
    public static String course_amount = "course_amount";
    public static String course_amount1 = "course_amount1";
    public static String ShareMessage = "ShareMessage";
    //MOCK Test
    public static final String Mocktestcode = "mocktestcode";
    /**
     * Holds the same value as TestSeriesMockNumber, so a lookup through either name reaches the
     * same entry.
     */
    public static final String Gif_url = "TestSeriesMockNumber";
    public static final String QuizFrom = "QuizFrom";
    public static final String NoidaPrivacy = "NoidaPrivacy";
    public static final String TieupLogo = "TieupLogo";
    //New Test Series Code
    public static final String TestCode = "TestCode";
    public static final String TestSubCategory1 = "TestSubCategory1";
    public static final String Speaker_Name = "Speaker_Name";
    public static final String Speaker_Image = "Speaker_Image";
    public static final String Speaker_Mobile = "Speaker_Mobile";
    public static String cashequalpoint = "cashequalpoint";
    public static String maxcashused = "maxcashused";
    public static String totalpoint = "totalpoint";
    /**
     * Five mutable keys are declared on one line; like Coupon_code, any of them can be reassigned
     * at runtime.
     */
    public static  String examName = "examName",examId = "examId",mrp_amount = "mrp_amount",payable_amount = "payable_amount",discount_amount = "discount_amount";
    /**
     * Same value as examName, so both names reach one entry.
     */
    public static final String Exam_Name = "examName";
    /**
     * Set in onCreate to the Application itself, so it outlives every activity and is null only
     * before onCreate runs.
     */
    private static Context appContext;
    public static final String PdfCategory = "PdfCategory";
    public static final String DONORNAME = "donor_name_key";
    public static final String DONORCALL = "donor_call_key";
    public static final String DONORSHARE = "donor_share_key";
    public static final String TRAINER = "https://learnhub.example/app/trainer.php";
    public static final String URL = "https://learnhub.example/";
    public static final String CONTRACT = "https://learnhub.example/app/contract_code.php";
    public static final String SKILLS_UPDATE = "https://learnhub.example/app/skills_update.php";
    public static final String SWITCH_UPDATE = "https://learnhub.example/app/switch_update.php";
    public static final String UPDATE_TEN = "https://learnhub.example/app/update_ten.php";
    public static final String UPDATE_TWE = "https://learnhub.example/app/update_twe.php";
    public static final String UPDATE_GRA = "https://learnhub.example/app/update_gra.php";
    public static final String CHECKSUM = "http://learnhub.example/app/Paytmurl/generateChecksum.php";
    public static final String CONTENT = "https://learnhub.example/app/content.php";
    public static final String CONTENT_IMAGE = "https://learnhub.example/app/content_image.php";
    public static final String PROFILE_UPDATE = "https://learnhub.example/app/update_profile.php";
    public static final String PROFILE_UPDATE_image = "https://learnhub.example/app/profileimage_update.php";
    public static final String WALLET_GET_DETAIL = "https://learnhub.example/app/wallet_details_get.php";
    public static final String WALLET_CURRENT = "https://learnhub.example/app/wallet_current.php";
    public static final String APT1 = "apt";
    public static final String BASE_URL = "https://learnhub.example/app/get_question.php";
    public static final String BASE_URL_HINDI = "https://learnhub.example/app/get_question_hindi.php";
    public static final String ADMISSION_TEST = "https://learnhub.example/app/testquestion.php";
    public static final String ADMISSION_TEST_English = "https://learnhub.example/app/testquestionenglish.php";
    /**
     * Name of the preference file read for MOBILE_NUMBER, NAME and LOGIN_EMAIL here.
     */
    public static final String MyPREFERENCES = "skillingyou";
    /**
     * Name of a second preference file; this class reads DEVICE_ID from it, not from
     * MyPREFERENCES.
     */
    public static final String MyPREFERENCE = "skillingyounew";
    public static final String Course_txt = "course_txt";
    public static final String LMS_Activity = "lms_activity";
    public static final String APPLICATION_ID = "belroria.com.skillingyou";

    public static final String Upload_file = "https://learnhub.example/app/uploadfile.php";
    public static final String VIEW_RESULT = "https://learnhub.example/app/view_result.php";
    public static final String TESTIMONIAL = "https://learnhub.example/app/testimonial.php";
    public static final String GELLERY = "https://learnhub.example/app/gallery.php";
    public static final String REFER_CODE_GET = "https://learnhub.example/app/refer_code_get.php";
    public static final String HAPPENING = "https://learnhub.example/app/event.php";
    public static final String OVERVIEW = "https://learnhub.example/app/overview.php";
    public static final String NEW_COURSE = "https://learnhub.example/app/newcourse.php";
    public static final String APT_VIDEO = "https://learnhub.example/app/apt_video.php";
    public static final String APT = "https://learnhub.example/app/apt.php";
    public static final String ACHIEVEMENT = "https://learnhub.example/app/achievement.php";
    public static final String HOW_KNOW = "https://learnhub.example/app/howknow.php";
    public static final String Job_List = "https://learnhub.example/app/get_job_list.php";
    public static final String Job_Details = "https://learnhub.example/app/job_details.php";
    public static final String update_applied_job = "https://learnhub.example/app/update_applied_job.php";
    public static final String GETPDF = "https://learnhub.example/app/getpdf.php";
    public static final String English_MAIN = "https://learnhub.example/app/english_speaking.php";
    public static final String URL_PAYTM = "https://learnhub.example/app/Paytm/";
    public static final String Course_TEST = "https://learnhub.example/app/coursequestion.php";
    public static final String Induction_TEST = "https://learnhub.example/app/coursequestioninduction.php";
    public static final String NEWS_MEDIA = "https://learnhub.example/app/media_news.php";
    public static final String VIDEO_NEWS = "https://learnhub.example/app/video_news.php";
    public static final String GET_JSON = "https://learnhub.example/app/slidervideo.php";
    public static final String upcoming_image = "https://learnhub.example/app/image.php";
    public static final String upload_distributor_image = "https://learnhub.example/app/distributor_image_upload.php";
    public static final String distributor_issue_upload = "https://learnhub.example/app/distributor_issue_upload.php";
    public static final String caller_image_upload_image = "https://learnhub.example/app/caller_image_upload.php";
    public static final String EnglishStrip = "EnglishStrip";
    public static final String Buy_Button = "Buy_Button";
    public static final String Chatbot_language = "Chatbot_language";
    public static String ai_checked = "ai_checked";
    public static final String Start_URL_IMAGE_ThumbNail = "https://learnhub.example/app/courseimage/thumbnail/";
    public static final String Start_URL_IMAGE = "https://learnhub.example/app/courseimage/";
    public static final String LOGIN_EMAIL = "loginemailkey";
    public static final String PROFILE_IMAGE = "profile";
    public static final String quiz_certificate = "quiz_certificate";
    public static final String PROFILE_GET = "https://learnhub.example/app/profile_get.php";
    public static final String Start_URL = "https://learnhub.example/app/";
    public static final String PUBLISH_BLOG = "https://learnhub.example/app/publish_blog.php";
    public static final String certificate = "certificate";
    public static final String UPLOAD_BLOG = "https://learnhub.example/app/text_blog.php";
    public static final String UPLOAD_IMAGE_BLOG = "https://learnhub.example/app/image_blog.php";
    public static final String GET_BLOG = "https://learnhub.example/app/blog_get.php";
    public static final String DEVICE_ID = "device_id";
    public static final String NAME = "name";
    public static final String MOBILE_NUMBER = "mobile_number_key";
    public static final String TSO_NUMBER = "tso_number_key";
    public static final String DEVICE_CODE = "device_code_key";
    public static final String E_LEARNING = "https://learnhub.example/app/e_learning_main_page_new.php";
    public static final String registration_id = "registration_id";
    public static final String course_introduction_date = "course_introduction_date";
    public static final String ASKANDWINQUESTIONID = "ASKANDWINQUESTIONID";
    public static final String ASKANDWINREFERNUMBER = "ASKANDWINREFERNUMBER";
    public static final String INDUSTRY_UPDATE = "https://learnhub.example/app/industry_update.php";
    public static String mail_password = "mail_password";
    public static final String from = "from";
    public static final String student_group = "student_group";
    public static final String EnglishTestBanner = "EnglishBanner";
    public static final String paidFree = "paidFree";
    public static final String sbaName = "sbaName";
    public static final String distributorMrpFee = "distributorMrpFee";
    public static final String distributorFee = "distributorFee";
    public static final String LOGIN_IMAGE = "loginimage";
    public static final String distributor = "distributor";
    public static final String tieupName = "tieupName";
    public static final String tieupCertifcate = "tieupCertifcate";
    public static final String tieupLogo = "tieupLogo";
    public static final String tieupImage = "tieupImage";
    public static final String tieupMessage = "tieupMessage";
    public static final String tieupMailId = "tieupMailId";
    public static final String course = "course";
    public static final String notification_image = "https://learnhub.example/app/notification_image_upload.php";
    public static final String upload_quiz_image = "https://learnhub.example/app/quiz_image_upload.php";
    public static final String student_name = "student_name";
    public static final String day_txt = "day_txt";
    public static final String dayNumber = "dayNumber";
    public static final String entry_date = "entry_date";
    public static final String videoMinute = "videoMinute";
    public static final String question_txt = "question_txt";
    public static final String test_number = "test_number";
    public static final String mentor_name = "mentor_name";


    public static final String quiz_video_url = "quiz_video_url";
    public static final String homePopUp = "homePopUp";
    public static final String quiz_pdf = "quiz_pdf";
    public static final String quiz_video_banner = "quiz_video_banner";
    public static final String quiz_course_url = "quiz_course_url";
    public static final String DEEPLINK_COURSE = "DEEPLINK_COURSE";
    public static final String QUIZ_MOBILE = "QUIZ_MOBILE";
    public static final String QUIZ_NUMBER = "QUIZ_NUMBER";
    public static final String QUIZ_PLAY = "QUIZ_PLAY";
    public static final String QUIZ_HINT = "QUIZ_HINT";
    public static final String QUIZ_GAME = "QUIZ_GAME";
    public static final String COUPON_COURSE = "COUPON_COURSE";
    public static final String COUPON_CODE_NEW = "COUPON_CODE_NEW";
    public static final String COUPON_DISCOUNT = "COUPON_DISCOUNT";
    public static final String REFER_CODE = "refer_code";
    public static final String REFER_COURSE = "refer_course";
    public static final String REFER_CODE_COURSE = "refer_code_course";
    public static final String course_popup = "course_popup";
    public static final String PollPlayKey = "PollPlayKey";
    public static final String English_Popup = "english_popup";
    /**
     * Opened from MyPREFERENCES in onCreate; the tracking methods need onCreate to have run first,
     * since this is null until then.
     */
    SharedPreferences sharedPreferences;
    /**
     * Opened from MyPREFERENCE; the name differs from the field above by one letter, and only
     * DEVICE_ID is read through it.
     */
    SharedPreferences sharedPreference;


        @Override
        public void onCreate() {

            // The superclass call comes first so that the multidex setup in the parent is done
            // before any other class is touched.
            super.onCreate();
            appEnvironment = AppEnvironment.PRODUCTION;
            // Set early so that code reached during the rest of onCreate can already use
            // getInstance.
            mInstance = this;
            // The static getters pass the same mode.
            sharedPreferences = getSharedPreferences(MyPREFERENCES, MODE_PRIVATE);
            sharedPreference = getSharedPreferences(MyPREFERENCE, MODE_PRIVATE);
            // Sends verbose SDK output to logcat while showing no on-screen alert for SDK
            // messages.
            OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);
            Helper.setCanTakeScreenShot(true);
            appContext = this;
            // Computed here so buildHttpDataSourceFactory always has a user agent, as long as the
            // factories are built after onCreate; it combines the given app name with the app and
            // ExoPlayer versions.
            userAgent = Util.getUserAgent(this, "Learn App");
            // The SDK is given a context before the app id is set, the order this SDK's
            // initialisation expects.
            OneSignal.initWithContext(this);
            OneSignal.setAppId(ONESIGNAL_APP_ID);
        }



        public AppEnvironment getAppEnvironment() {
                return appEnvironment;
            }

        public void setAppEnvironment(AppEnvironment appEnvironment) {
                this.appEnvironment = appEnvironment;
            }

        /**
         * Synchronization guards only the read of the static field; it returns null if called
         * before onCreate.
         */
        public static synchronized Sharedata getInstance () {
                return mInstance;
            }

        /**
         * Writes a single static slot on ConnectivityReceiver, so a new listener replaces the
         * previous one rather than adding to it.
         */
        public void setConnectivityListener (ConnectivityReceiver.ConnectivityReceiverListener listener){
                ConnectivityReceiver.connectivityReceiverListener = listener;
            }


        /**
         * Returns the Application context stored in onCreate, or null before that.
         */
        public static Context getAppContext () {
                return appContext;
            }

        /**
         * Opens MyPREFERENCES through the given context rather than the stored field, so it works
         * even before onCreate has set sharedPreferences; returns "" when no email is stored.
         */
        public static String getMailID (Context context){
                SharedPreferences prefs = context.getSharedPreferences(Sharedata.MyPREFERENCES, MODE_PRIVATE);
                return prefs.getString(Sharedata.LOGIN_EMAIL, "");
            }

        /**
         * Same lookup as getMailID but for MOBILE_NUMBER; returns "" when absent.
         */
        public static String getMobile (Context context){
                SharedPreferences prefs = context.getSharedPreferences(Sharedata.MyPREFERENCES, MODE_PRIVATE);
                return prefs.getString(Sharedata.MOBILE_NUMBER, "");
            }

        /**
         * Builds a fresh dialog on each call and stores it in dialog; because it is made
         * non-cancelable, the back key cannot close it and the caller must call progressDismish.
         */
        public static void progressShow(Context context){

        dialog =  new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.progressbarlayout);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        // Copying the current attributes keeps every other window setting and changes only width
        // and height.
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Attributes are applied before show, so the dialog first appears at full width with its
        // height wrapping the layout.
        window.setAttributes(lp);
        try {

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(false);
            dialog.show();
        }
        catch (Exception ex){


        }

    }

    /**
     * Dismisses only the dialog from the latest progressShow; it needs progressShow to have run at
     * least once, since dialog is null before that and the call would throw.
     */
    public static void progressDismish(){
        dialog.dismiss();
    }

    /**
     * Shows the non-cancelable service-failure dialog. Its submit button dismisses the dialog and
     * starts MainActivity.
     */
    public static void serviceShow(final Context context){

        // Unlike progressShow, this shows the dialog before setting the background and cancelable
        // flag; those setters still take effect on the dialog already on screen.
        dialog1 =  new Dialog(context);
        dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog1.setContentView(R.layout.service_failed);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog1.getWindow();
        lp.copyFrom(window.getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        try {

            dialog1.show();

        }
        catch (Exception ex){

        }
        dialog1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog1.setCancelable(false);
        // Captures this specific dialog so that, if serviceShow runs again and replaces dialog1,
        // the button still dismisses the dialog it belongs to.
        final Dialog shownDialog = dialog1;
        // The view is found on the dialog after setContentView, so the service_failed layout must
        // contain a view with id submit.
        dialog1.findViewById(R.id.submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shownDialog.dismiss();
                context.startActivity(new Intent(context,MainActivity.class));
            }
        });

    }







/**
 * Posts one page-event record; course_name, action and status go through string concatenation, so
 * a null becomes the text "null", while page_name is passed unchanged, for example
 * track_user("Home", null, "open", null) sends "Home", "null", "open", "null".
 */
public void track_user(String page_name,String course_name,String action,String status) {




    // Lenient parsing lets Gson accept loosely formatted JSON in the reply instead of failing on
    // it.
    Gson gson = new GsonBuilder().setLenient() .create();

    // A new Retrofit client is built on every call; the base URL ends with a slash, which Retrofit
    // requires.
    Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Sharedata.URL)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build();

    Api api = retrofit.create(Api.class);


    // Mobile and name come from MyPREFERENCES and device id from MyPREFERENCE; any value not
    // stored is sent as an empty string.
    Call<UserTrackPojo> call = api.user_track(sharedPreferences.getString(MOBILE_NUMBER,""), sharedPreferences.getString(NAME,""), sharedPreference.getString(DEVICE_ID,""), page_name,""+course_name,""+action,""+status);

    // enqueue returns at once and runs the request off the calling thread, so callers never wait
    // for the server.
    call.enqueue(new Callback<UserTrackPojo>() {
        @Override
        public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {

            try {
                // Whether the code is "True", "1" or anything else, no branch does anything; a
                // null body throws inside the try and is caught, so the reply never changes app
                // state.
                if (response.body().getCode().equalsIgnoreCase("True")) {

                }
                else {
                    if (response.body().getCode().equalsIgnoreCase("1")){

                    }

                    else {


                    }}


            } catch (Exception ex) {


            }


        }

        // Network or conversion failures are ignored, with no retry and no report.
        @Override
        public void onFailure(Call<UserTrackPojo> call, Throwable t) {



        }
    });



}


    /**
     * Sends only mobile, name and the given id; unlike the other tracking calls, it sends no
     * device id.
     */
    public void view_track_user(String id) {




        Gson gson = new GsonBuilder().setLenient() .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Sharedata.URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);


        // Reads the same MyPREFERENCES entries as track_user, so a missing mobile or name is sent
        // as "".
        Call<UserTrackPojo> call = api.anw_view_user_track(sharedPreferences.getString(MOBILE_NUMBER,""), sharedPreferences.getString(NAME,""), id);

        call.enqueue(new Callback<UserTrackPojo>() {
            @Override
            public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {

                try {
                    // As in track_user, every branch is empty and a null body is caught, so the
                    // outcome is ignored.
                    if (response.body().getCode().equalsIgnoreCase("True")) {

                    }
                    else {
                        if (response.body().getCode().equalsIgnoreCase("1")){

                        }

                        else {


                        }}


                } catch (Exception ex) {


                }


            }

            // Failures are dropped silently.
            @Override
            public void onFailure(Call<UserTrackPojo> call, Throwable t) {



            }
        });



    }

    /**
     * Same flow as track_user with three more fields for the video, the minute reached and the
     * video length, all sent as strings.
     */
    public void video_track(String page_name,String course_name,String action,String video,String minute,String video_duration) {




        Gson gson = new GsonBuilder().setLenient() .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Sharedata.URL)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        Api api = retrofit.create(Api.class);


        // Each extra field is concatenated with "", so video_track("Course", "C1", "pause", "v3",
        // null, "600") sends minute as "null" and the rest unchanged.
        Call<UserTrackPojo> call = api.video_track(sharedPreferences.getString(MOBILE_NUMBER,""), sharedPreferences.getString(NAME,""), sharedPreference.getString(DEVICE_ID,""), page_name,""+course_name,""+action,""+video,""+minute,""+video_duration);

        call.enqueue(new Callback<UserTrackPojo>() {
            @Override
            public void onResponse(Call<UserTrackPojo> call, Response<UserTrackPojo> response) {

                try {
                    // The reply is checked the same way as in the other tracking calls and has no
                    // effect.
                    if (response.body().getCode().equalsIgnoreCase("True")) {

                    }
                    else {
                        if (response.body().getCode().equalsIgnoreCase("1")){

                        }

                        else {


                        }}


                } catch (Exception ex) {


                }


            }

            // Failures are ignored here as well.
            @Override
            public void onFailure(Call<UserTrackPojo> call, Throwable t) {



            }
        });



    }




    /**
     * Only calls the superclass; Android does not call onTerminate on production devices, so no
     * cleanup should be placed here.
     */
    @Override
        public void onTerminate() {
            super.onTerminate();

        }

    /**
     * Set once in onCreate and read by buildHttpDataSourceFactory; it is null before onCreate.
     */
    protected String userAgent;

    /**
     * The default factory serves local sources such as files, assets and content URIs itself and
     * hands http and https URIs to the HTTP factory built below, with the same bandwidth meter
     * passed to both.
     */
    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter)
    {
        return new DefaultDataSourceFactory(this, bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    /**
     * Returns a new factory on each call that carries the user agent from onCreate and reports
     * transfers to the given bandwidth meter.
     */
    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
    }
}
