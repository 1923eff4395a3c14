/*
 * Stand-in for the app's native library "data-wrapper", which the first commit loads
 * (views/start_up/LoadingActivity) but does not hold. No native method is declared anywhere in the
 * app, so the library only has to exist for System.loadLibrary; the build compiles this file with
 * the machine's gcc into target/native/libdata-wrapper.so, and the tests and the start put that
 * folder on java.library.path.
 */
int data_wrapper_present = 1;
