// Stand-in for AppCompat's AppCompatActivity under its obfuscated name.
package androidx.appcompat.app;

public class c extends AppCompatActivity {
}
