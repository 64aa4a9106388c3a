/*
 * Stores the app's small settings in one private SharedPreferences file, reached through
 * getInstance or getSP; every write uses commit, which writes synchronously, and its result is
 * ignored.
 */
package teacher.xmblx.com.startedu.util;

import android.content.Context;
import android.content.SharedPreferences;

import teacher.xmblx.com.startedu.app.MyApplication;

public class SPUtil
{
    private static final String SPNAME = "spname";
    private static final String WORD = "word";
    private static final String regIdTag ="regIdTag";
    private static final String ISCHANGE = "isChange";
    private static final String USERNAME = "username";
    private static final String TOKEN = "token";
    private static final String FIRST = "first";
    private static SharedPreferences sInstance;
    
    
    /**
     * Fetches the file once from the application object and caches it; the second null check
     * inside the lock stops two threads that both saw null from fetching twice.
     */
    public static SharedPreferences getInstance()
    {
        if (sInstance == null)
        {
            synchronized (SPUtil.class)
            {
                if (sInstance == null)
                {
                    sInstance = MyApplication.getInstance().getSharedPreferences(SPNAME,
                            Context.MODE_PRIVATE);
                }
            }
        }
        return sInstance;
    }
    
    /**
     * Unlike getInstance, fetches the same file on every call and overwrites the cached field.
     */
    private static SharedPreferences getSP()
    {
        sInstance = MyApplication.getInstance().getSharedPreferences(SPNAME,
                Context.MODE_PRIVATE);
        return sInstance;
    }
    
    public static void setRegId(String regId)
    {
        getInstance().edit().putString(regIdTag, regId).commit();
    }
    
    public static String getRegId()
    {
        return getInstance().getString(regIdTag, "-1");
    }
    
    public static void rememberWord(String word)
    {
        getInstance().edit().putString(WORD, word).commit();
    }
    public static void setAccoount(String acc)
    {
        // The change flag is computed before the name is overwritten: with "a" stored,
        // setAccoount("b") stores true and a second setAccoount("b") stores false; acc must not be
        // null.
        String oldAcc=getInstance().getString(USERNAME, "");
        getInstance().edit().putBoolean(ISCHANGE, !acc.equals(oldAcc)).commit();
        getInstance().edit().putString(USERNAME, acc).commit();
    }
    
    public static String getAccount()
    {
        return getInstance().getString(USERNAME, "");
    }
    
    public static boolean isChangeAccount()
    {
        return getInstance().getBoolean(ISCHANGE, false);
    }
    
    public static void setUserToken(String token)
    {
        getInstance().edit().putString(TOKEN, token).commit();
    }
    
    public static String getUserToken()
    {
        return getInstance().getString(TOKEN, "");
    }
    
    public static void setSelectChildId(String childId, String name)
    {
        // The child id itself is the key, sharing the file with the fixed keys above; getChildId
        // returns the stored name or "".
        getSP().edit().putString(childId, name).commit();
    }
    
    public static String getChildId(String childId)
    {
        return getSP().getString(childId, "");
    }
    
    public static boolean isFirstLogin()
    {
        // True until setFirstLogin(false) is stored.
        return getSP().getBoolean(FIRST, true);
    }
    
    public static void setFirstLogin(boolean isFirst)
    {
        getSP().edit().putBoolean(FIRST, isFirst).commit();
    }
    
    
}
