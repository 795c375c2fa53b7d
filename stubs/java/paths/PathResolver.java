// Stand-in for Play asset delivery (an app-store service whose library is not served here).
package paths;

import java.io.File;

/**
 * Part of the Play Asset Delivery stand-in: the pack's folder when it is there, else null.
 */
public final class PathResolver {

    public static String resolve(String path) {
        return path != null && new File(path).isDirectory() ? path : null;
    }
}
