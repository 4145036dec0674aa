package cz.jalmevel.apptemplate;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the template screens.
 */
public abstract class BaseEasyPermisionActivity extends AppCompatActivity {
}
