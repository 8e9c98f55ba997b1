/*
 * Signs in again through SignInTaskBase and adds no result handling of its own.
 */
package unnamed;

import android.content.Context;

public class SessionRefreshTask extends SignInTaskBase {
    public SessionRefreshTask(Context context) { super(context); }
}
