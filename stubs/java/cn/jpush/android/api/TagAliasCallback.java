/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api), not served: gotResult's code 0
 * means the alias is set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
