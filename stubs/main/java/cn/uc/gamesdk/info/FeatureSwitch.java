package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK: two feature flags given at init. The SDK stand-in only logs them.
 */
public class FeatureSwitch {
	private final boolean first;
	private final boolean second;

	public FeatureSwitch(boolean first, boolean second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public String toString() {
		return first + "," + second;
	}
}
