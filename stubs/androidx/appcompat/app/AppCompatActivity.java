// Stand-in for AppCompat's AppCompatActivity: a FragmentActivity (androidx.appcompat.app.c extends it).
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
