// Stand-in for the ComAir5 sound-command decoder (a device SDK): it hears nothing itself; the decoder
// calls DisplayCommandValueHelper.getCommand on the helper handed to it for each command heard.
package generalplus.com.GPLib;

public class ComAir5Wrapper {
	public interface DisplayCommandValueHelper {
		void getCommand(int i32CmdCount, int i32Cmd);
	}
}
