// Stand-in for the vendor plug-in framework SDK (org.zenlavia, com.zenlavia.trust), a host program that can't be had.
package org.zenlavia.Bundle.dispatch;

import java.net.URI;

public interface WorkerCallback {

    void reply(URI uri, Object... reply) throws Exception;

    void timeout(URI uri) throws Exception;

    void Exception(URI uri, Throwable throwable);
}
