/* Stand-in: a service of TUICore (see TUICore), such as the calling kit's. */
package com.tencent.qcloud.tuicore.interfaces;

import java.util.Map;

public interface ITUIService {
    Object onCall(String method, Map<String, Object> param);
}
