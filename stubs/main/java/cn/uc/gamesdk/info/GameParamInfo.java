package cn.uc.gamesdk.info;

/**
 * Stand-in for the UC game SDK: the game's ids given at init. The SDK stand-in only logs them.
 */
public class GameParamInfo {
	private int cpId;
	private int gameId;
	private FeatureSwitch featureSwitch;

	public void setCpId(int cpId) {
		this.cpId = cpId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public void setFeatureSwitch(FeatureSwitch featureSwitch) {
		this.featureSwitch = featureSwitch;
	}

	@Override
	public String toString() {
		return "cpId=" + cpId + ", gameId=" + gameId + ", featureSwitch=" + featureSwitch;
	}
}
