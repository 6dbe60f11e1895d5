package cn.uc.gamesdk;

/**
 * Stand-in for the UC game SDK: thrown when the float button can't be created.
 */
public class UCFloatButtonCreateException extends Exception {
	public UCFloatButtonCreateException(String message) {
		super(message);
	}
}
