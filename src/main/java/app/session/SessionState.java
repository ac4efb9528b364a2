/*
 * Holds a token, a label and an enabled flag in static fields, so one copy is shared by every
 * caller in the process; the label has a getter but no setter.
 */
package app.session;

public class SessionState {
    private static String token = "";
    private static Boolean enabled = false;
    private static String  label = "";

    public static String getToken(){
            return token;
        }

    public static String getLabel(){
        return label;
    }

    public static void setToken(String setToken){
        token = setToken;
    }

    public static void setEnabled(Boolean setEnabled){
        enabled = setEnabled;
    }

    public static Boolean isEnabled(){
        return enabled;
    }
}
