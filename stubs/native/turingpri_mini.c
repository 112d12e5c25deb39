/*
 * Stand-in for libturingpri_mini.so, the native part of the Tencent Turing risk SDK (a device:
 * not served, cannot run on a desktop JVM). App's InitTCTuring1 loads it with
 * System.loadLibrary("turingpri_mini") and nothing catches a failure, so without a library of
 * that name the start stops. This one exports nothing: the SDK's Java side is the stand-in
 * stubs/com/lanlatix/tcturing/TCTuringManager.kt, which gives no ticket.
 * Build: cc -shared -fPIC -o <dir>/libturingpri_mini.so stubs/native/turingpri_mini.c, with <dir> on
 * the test JVM's -Djava.library.path.
 */
