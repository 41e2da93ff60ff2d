// Stand-in for SMSSDK's EventHandler (MobTech SMSSDK is not served here).
package cn.smssdk;

public class EventHandler {
    /** Told the outcome of an SMSSDK request: the event, SMSSDK.RESULT_COMPLETE or RESULT_ERROR, and data. */
    public void afterEvent(int event, int result, Object data) {
    }
}
