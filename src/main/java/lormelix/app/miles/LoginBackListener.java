/*
 * Finishes the login activity when its back control is tapped.
 */
package lormelix.app.miles;

import android.view.View;

class LoginBackListener implements View.OnClickListener {
    final Login login;

    LoginBackListener(Login login) {
        this.login = login;
    }

    @Override
    public void onClick(View v) {
        this.login.finish();
    }
}
