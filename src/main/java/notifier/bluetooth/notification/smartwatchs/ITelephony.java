/*
 * Declares operations to silence the ringer, end a call and answer one.
 */
package notifier.bluetooth.notification.smartwatchs;

public interface ITelephony
{
	void silenceRinger();

	boolean endCall();

	void answerRingingCall();
}
