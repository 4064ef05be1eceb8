/* Stand-in for the native library megjb: empty, it only lets System.loadLibrary("megjb") load. */
