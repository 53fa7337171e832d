/*
 * Keeps the user's login, profile and sync values in one private SharedPreferences file named
 * "TeacherApp", through a single shared instance. getInstance builds it on the first call from the
 * application context, and every later caller gets the same object and file. Each setter opens its
 * own editor, writes one key and commits synchronously, while each getter reads a key with a fixed
 * default when it is absent. The password is kept as a salted PBKDF2 hash with its salt under a
 * second key, and isPassword checks a typed password against it.
 */
package brabenor.myly.admin.Utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class PreferenceManager {
    /**
     * Name of the single preference file every key below lives in.
     */
    private final String SHARED_PREFERENCE_NAME = "TeacherApp";
    private final String TEACHER_MAILID = "User_Name";
    /**
     * Stored as a decimal string, not an int, by setTeacherId.
     */
    private final String TEACHER_ID = "Teacher_Id";
    private final String TEACHER_PASSWORD = "Teacher_Password";
    /**
     * Key for the Base64 salt; its absence marks a password stored without hashing.
     */
    private final String TEACHER_PASSWORD_SALT = "Teacher_Password_Salt";
    private final String EMP_NAME = "Emp_Name";
    private final String STATUS_MESSAGE = "StatusMsg";
    private final String BRANCH_ID = "branch_id";
    private final String EMP_ASSOCIATED = "EmpAssociated";
    private final String IS_ACTIVE = "Teacher_status";
    private final String IS_FIRST_RUN = "isFirstRun";
    private final String DEVICE_ID = "Regid";
    /**
     * Key text is used as it stands; renaming it would leave values already saved unread.
     */
    private final String LAST_SYNC_DATETIME ="laast_sync_time";
    private final String RESET_DATE_TIME = "last_reset_datetime";
    private final String LOGOUT_DATE_TIME = "logout_datetime";
    private final String LOGOUT = "logout";
    private final String DATABASE_ID = "DataId";
    private final String IS_DEVICE_ID_SEND = "is_device_id_sent";
    private final String IS_NEW_API = "isNewApi";
    private final String USER_ROLE = "role";
    private final String PROFILE_IS_DELETED = "EmpIsSoftDelete";
    private final String SCHOOL_ID = "school_id";
    private final String BRANCH_NAME = "branch_name";
    private final String SCHOOL_NAME = "SchoolName";
    private final  String AndroidID="android_id";
    public final String PROFILE_PIC = "ProfilePic";
    public final String IS_FIRST_LOGIN = "isfirstTimeLogin";
    public final String APP_VERSION = "AppVersion";


    public final  String NO_CLASSES_ASSIGNED = "NoClassesAssigned";


    /**
     * Lazily created singleton, guarded by the synchronized getInstance.
     */
    private static PreferenceManager preferenceManager;
    private SharedPreferences mPrefs;
    private PreferenceManager(Context context) {

        // Mode 0 is Context.MODE_PRIVATE, so only this app reads the file.
        mPrefs = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                0);

    }
    public static synchronized PreferenceManager getInstance(Context context) {
        if (preferenceManager == null) {
            // The application context is kept rather than the caller's, so the long-lived
            // singleton holds no activity.
            preferenceManager = new PreferenceManager(
                    context.getApplicationContext());
        }
        return preferenceManager;
    }
    public  int getTeacherId(){

        // An absent key yields the default "0", so a fresh install returns 0; setTeacherId(42)
        // stores "42", which parses back to 42.
        String teacher_id=mPrefs.getString(TEACHER_ID,"0");
        if (teacher_id!=null){

            return Integer.parseInt(teacher_id);
        }
        else {
            return mPrefs.getInt(TEACHER_ID,0);
        }


    }
    public void setTeacherId(int id)
    {
        SharedPreferences.Editor editor = mPrefs.edit();
        // The empty-string concatenation turns the int into its decimal text, as getTeacherId
        // expects.
        editor.putString(TEACHER_ID, "" + id);
        editor.commit();
    }
    public Boolean getIsfirstTimeLogin()
    {
        // Defaults to false until setIsfirstTimeLogin stores a value.
        return mPrefs.getBoolean(IS_FIRST_LOGIN,false);

    }
    public void setIsfirstTimeLogin(boolean bool)
    {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putBoolean(IS_FIRST_LOGIN,bool);
        editor.commit();
    }

    public String getPassword()
    {
        // After setPassword this is the Base64 PBKDF2 hash, not the typed text; it is plain text
        // only when no salt is stored.
        return mPrefs.getString(TEACHER_PASSWORD,null);

    }
    /**
     * Keeps only a salted PBKDF2 hash of the password, with its salt beside it.
     */
    public void setPassword(String value)
    {
        // A fresh 16-byte random salt on each call, so setting the same password twice stores
        // different hashes.
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(TEACHER_PASSWORD_SALT, Base64.encodeToString(salt, Base64.NO_WRAP));
        // Salt and hash go through one editor and one commit, so both are written together.
        editor.putString(TEACHER_PASSWORD, hashPassword(value, salt));
        editor.commit();
    }
    /**
     * Tells whether the value is the saved password. A password saved in plain text by an earlier
     * version has no salt beside it and is compared as is.
     */
    public boolean isPassword(String value)
    {
        String salt = mPrefs.getString(TEACHER_PASSWORD_SALT, null);
        if (salt == null) {
            return value.equals(getPassword());
        }
        // Rehashes the candidate with the stored salt and compares Base64 strings; a matching
        // password yields the identical string.
        return hashPassword(value, Base64.decode(salt, Base64.NO_WRAP)).equals(getPassword());
    }
    private static String hashPassword(String value, byte[] salt)
    {
        try {
            // 10000 PBKDF2 iterations with HMAC-SHA1 and 256-bit output; changing either number
            // makes every saved hash stop matching.
            PBEKeySpec spec = new PBEKeySpec(value.toCharArray(), salt, 10000, 256);
            return Base64.encodeToString(SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded(), Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            // A missing algorithm or bad key spec surfaces as an unchecked exception instead of a
            // null hash.
            throw new IllegalStateException(e);
        }
    }
    public String getAppVersion()
    {
        // Null when no version was saved, unlike the sync and reset times, which default to an
        // empty string.
        return mPrefs.getString(APP_VERSION,null);

    }
    public void setAppVersion(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(APP_VERSION,value);
        editor.commit();
    }
    public String getTeacherEmail(){
        return mPrefs.getString(TEACHER_MAILID,null);

    }
    public void setTeacherEmail(String value){
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(TEACHER_MAILID,value);
        editor.commit();
    }

    public int getEmpAssociated()
    {
        // Stored as an int, unlike the teacher id; an absent key gives 0.
        return mPrefs.getInt(EMP_ASSOCIATED,0);

    }
    public void setEmpAssociated(int empId)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putInt(EMP_ASSOCIATED,empId);
        editor.commit();
    }
    public String getAndroidId(){

        return mPrefs.getString(AndroidID,null);
    }
    public void setAndroidID(String id)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(AndroidID,id);
        editor.commit();
    }
    public boolean getTeacherIsActive(){
        // Defaults to true: a user counts as active until setActive(false) is stored.
        return mPrefs.getBoolean(IS_ACTIVE,true);
    }
    public void setActive(boolean value){
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean(IS_ACTIVE,value);
        editor.commit();

    }
    public boolean  getFirstRun(){
        // Defaults to true until setFirstRun(false) is saved.
        return mPrefs.getBoolean(IS_FIRST_RUN,true);

    }
    public void setFirstRun(boolean value) {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean(IS_FIRST_RUN,value);
        editor.commit();
    }
    public String getEmpName(){
        return mPrefs.getString(EMP_NAME,null);
    }
    public void setEmpName(String value){
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(EMP_NAME,value);
        editor.commit();
    }
    public String getStatusMsg()
    {
        return mPrefs.getString(STATUS_MESSAGE,null);
    }

    public void setStatusMsg(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(STATUS_MESSAGE,value);
        editor.commit();
    }
    public String getDeviceId()
    {
        return mPrefs.getString(DEVICE_ID,null);
    }
    public void setDeviceId(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(DEVICE_ID,value);
        editor.commit();
    }
    public String getLastSyncDatetime()
    {
        // Answers an empty string, not null, when no sync time was saved.
        return mPrefs.getString(LAST_SYNC_DATETIME,"");
    }
    public void setLastSyncDatetime(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(LAST_SYNC_DATETIME,value);
        editor.commit();
    }
    public String getLastResetDatetime()
    {
        return mPrefs.getString(RESET_DATE_TIME,"");
    }
    public void setLastResetDatetime(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(RESET_DATE_TIME,value);
        editor.commit();
    }
    public void setLastLogoutDatetime(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(LOGOUT_DATE_TIME,value);
        editor.commit();
    }
    public String getLasttLogoutDatetime()
    {
        return mPrefs.getString(LOGOUT_DATE_TIME,"");
    }
    public String getDatabaseId()
    {
        return mPrefs.getString(DATABASE_ID,"");
    }

    public void setDatabaseId(String value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(DATABASE_ID,value);
        editor.commit();
    }
    /**
     * Removes the device id, then clears the sent flag through setDeviceIdSent, which commits on
     * its own editor before this editor's commit, so the two writes are separate.
     */
    public void deleteDeviceId()
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(DEVICE_ID,null);
        editor.remove(DEVICE_ID);
        setDeviceIdSent(false);
        editor.commit();

    }
    public boolean isDeviceIdSent()
    {
        // Defaults to false, so a device id counts as unsent until setDeviceIdSent(true).
        return mPrefs.getBoolean(IS_DEVICE_ID_SEND,false);

    }
    public void setDeviceIdSent(boolean value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean(IS_DEVICE_ID_SEND,value);
        editor.commit();
    }

    public void setIsNewApi(boolean value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean(IS_NEW_API,value);
        editor.commit();
    }
    public boolean isNewApi()
    {
        return mPrefs.getBoolean(IS_NEW_API,false);
    }
    /**
     * Writes the LOGOUT key, which isLogin reads back with default false; each call is logged at
     * error level under tag "Pref".
     */
    public void setIsLogin(boolean value)
    {   Log.e("Pref","setIsLogin "+value);
        SharedPreferences.Editor editor=mPrefs.edit();
         editor.putBoolean(LOGOUT,value);
         editor.commit();

    }
    public boolean isLogin(){

        return mPrefs.getBoolean(LOGOUT,false);
    }


    public boolean hasCheckNewApi()
    {
        // Uses a literal key rather than a field; setCheckNewApi must use the same text.
        return mPrefs.getBoolean("NewApiCheck",false);
    }
    public void setCheckNewApi(boolean value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean("NewApiCheck",value);
        editor.commit();

    }
    public String getUserRole()
    {
        // The role, picture, branch and school getters all answer an empty string when unset.
        return  mPrefs.getString(USER_ROLE,"");

    }
    public void setUserRole(String role)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(USER_ROLE,role);
        editor.commit();
    }
    public String getProfilePic()
    {
        return  mPrefs.getString(PROFILE_PIC,"");

    }
    public void setProfilePic(String pic)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(PROFILE_PIC,pic);
        editor.commit();
    }
    public String getBranchId()
    {
        return  mPrefs.getString(BRANCH_ID,"");

    }
    public void setBranchId(String branchId)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(BRANCH_ID,branchId);
        editor.commit();
    }
    public String getBranchName()
    {
        return  mPrefs.getString(BRANCH_NAME,"");

    }
    public void setBranchName(String branchName)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(BRANCH_NAME,branchName);
        editor.commit();
    }
    public String getSchoolId()
    {
        return  mPrefs.getString(SCHOOL_ID,"");

    }
    public void setSchoolId(String schoolId)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(SCHOOL_ID,schoolId);
        editor.commit();
    }
    public String getSchoolName()
    {
        return  mPrefs.getString(SCHOOL_NAME,"");

    }
    public void setSchoolName(String schoolName)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putString(SCHOOL_NAME,schoolName);
        editor.commit();
    }
    public boolean getNoClassesAssigned()
    {
        return mPrefs.getBoolean(NO_CLASSES_ASSIGNED,false);
    }
    public void setNoClassesAssigned(boolean value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean(NO_CLASSES_ASSIGNED,value);
        editor.commit();
    }
    public void setProfileIsDeleted(boolean value)
    {
        SharedPreferences.Editor editor=mPrefs.edit();
        editor.putBoolean(PROFILE_IS_DELETED,value);
        editor.commit();
    }
    public boolean  isProfileDeleted()
    {
        // Defaults to false; only setProfileIsDeleted changes it.
        return  mPrefs.getBoolean(PROFILE_IS_DELETED,false);
    }
    /**
     * Writes 0 and true for the teacher id and first-run keys and also removes them, then clears
     * the device-id-sent flag through setDeviceIdSent's own commit before this editor commits.
     */
    public void reset()
    {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putInt(TEACHER_ID, 0);
        editor.putBoolean(IS_FIRST_RUN, true);
        editor.remove(TEACHER_ID);
        editor.remove(IS_FIRST_RUN);
        setDeviceIdSent(false);

        editor.commit();
    }
}
