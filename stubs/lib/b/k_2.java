package b;

/** Stand-in for androidx.activity.ComponentActivity under a shortened name (with the lifecycle owner names the files use). */
public class k_2 extends androidx.activity.ComponentActivity implements androidx.lifecycle.p0_2, androidx.lifecycle.i_2 {
}
