/*
 * Stand-in for JPush's TagAliasCallback (cn.jpush.android.api, named e by the app), not served:
 * a(code, alias, tags) = gotResult, code 0 meaning the alias is set.
 */
package cn.jpush.android.api;

import java.util.Set;

public interface e {
    void a(int responseCode, String alias, Set<String> tags);
}
