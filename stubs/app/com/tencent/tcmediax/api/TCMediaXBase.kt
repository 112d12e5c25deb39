// Stand-in for Tencent's TC media SDK entry class (com.tencent.tcmediax.api.TCMediaXBase; not served by any
// registry, not in the LiteAV packages that are). The app only loads the class at start (App's WarmUpJni).
package com.tencent.tcmediax.api

object TCMediaXBase
