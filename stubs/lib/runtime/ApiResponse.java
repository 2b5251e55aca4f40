package runtime;

/** Stand-in for kotlin.Pair under a made-up name, as ScannerConfig builds its map from it. */
public final class ApiResponse {
    public final Object first;
    public final Object second;

    public ApiResponse(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
