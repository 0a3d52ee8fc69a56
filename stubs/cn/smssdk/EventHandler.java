/* Stand-in for the SMS verification service's SDK, which is not rebuilt here: what SMSSDK reports to. */
package cn.smssdk;

public class EventHandler {

    public void afterEvent(int event, int result, Object data) {
    }
}
