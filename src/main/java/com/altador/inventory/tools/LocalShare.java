/*
 * Keeps a few per-user values in one private SharedPreferences file named "LocalShare": a
 * privacy-consent flag, the user record as a JSON string, and a token. The preferences object is
 * created once and cached in a static field. Every getter and setter reaches it through getShared,
 * which builds it from the application context when it is still missing. The role checks parse the
 * stored user JSON again on every call and compare its status string against fixed codes.
 */
package com.altador.inventory.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.altador.inventory.MyApplication;
import com.altador.inventory.http.RspData;

public class LocalShare {

    private static  SharedPreferences sharedPreferences;
    private final static String USER_PRIVACY = "USER_PRIVACY";
    private final static String USER = "USER_INFO";

    private final static String TOKEN = "TOKEN";


    /**
     * Double-checked locking makes concurrent first calls create the preferences object only once.
     * Later calls return the cached object and ignore the context argument.
     */
    public static SharedPreferences getInstance(Context context) {
        if (sharedPreferences == null) {
            synchronized (LocalShare.class) {
                if (sharedPreferences == null) {
                    sharedPreferences = context.getSharedPreferences("LocalShare",Context.MODE_PRIVATE);
                }
            }
        }
        return sharedPreferences;
    }

    private static  SharedPreferences getShared(){
        if (sharedPreferences == null) {
            return LocalShare.getInstance(MyApplication.getContext());
        }
        return sharedPreferences;
    }


    //查询隐私政策
    public static boolean isAgree() {
        return getShared().getBoolean(USER_PRIVACY,false);
    }

    public static void putAgree() {
        SharedPreferences.Editor editor = getShared().edit();
        editor.putBoolean(USER_PRIVACY,true);
        // apply updates the in-memory values at once and writes to disk in the background, so an
        // isAgree call that follows already sees true.
        editor.apply();
    }

    public static void setUser(String userStr) {
        SharedPreferences.Editor editor = getShared().edit();
        editor.putString(USER,userStr);
        editor.apply();
    }


    public static String getUser() {
        return getShared().getString(USER,"");
    }

    public static void setToken(String token) {
        SharedPreferences.Editor editor = getShared().edit();
        editor.putString(TOKEN,token);
        editor.apply();
    }


    public static String getToken() {
        return getShared().getString(TOKEN,"");
    }

    public static RspData.User getUserInfo(){
        String user = getUser();
        RspData.User userInfo;
        // With nothing stored, a new empty User is returned instead of parsing an empty string.
        if(!StringUtils.isEmpty(user)){
            userInfo = new Gson().fromJson(user, RspData.User.class);
        }else {
            userInfo = new RspData.User();
        }
        return userInfo;
    }

    public static boolean isFactory(){
        RspData.User user = getUserInfo();
        if(user!=null){
            return TextUtils.equals(user.getStatus(),"1");
        }
        return false;
    }

    public static boolean isAgency(){
        String role = getRole();
        // Role codes "2" and "4" both count here. getRole returns the stored status, or an empty
        // string when no user object was produced.
        return TextUtils.equals("2",role)||TextUtils.equals("4",role);
    }

    public static String getRole(){
        RspData.User user = getUserInfo();
        return user!=null?user.getStatus():"";
    }

}
