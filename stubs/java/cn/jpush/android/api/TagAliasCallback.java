// Stand-in for the JPush client SDK's cn.jpush.android.api.TagAliasCallback: the result callback
// of JPushInterface.setAlias (the stand-in answers 0, success, at once).
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
	public void gotResult(int responseCode, String alias, Set<String> tags);
}
