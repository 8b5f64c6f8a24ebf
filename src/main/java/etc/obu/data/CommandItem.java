package etc.obu.data;

/**
 * 待发送的指令
 */
public class CommandItem {
	private String command;

	public String getCommand() {
		return command;
	}

	public void setCommand(String command) {
		this.command = command;
	}
}
