package u2;

/** Stand-in for kotlinx.coroutines.sync.Mutex under a shortened name. */
public interface a_2 extends kotlinx.coroutines.sync.Mutex {
}
