/*
 * A final zzb implementation whose constructor ignores its zzc argument and keeps no state.
 */
package app.messaging;

import com.google.android.gms.internal.cloudmessaging.zzb;
import com.google.android.gms.internal.cloudmessaging.zzc;

public final class CloudMessageHandler implements zzb {

    public CloudMessageHandler(zzc config){

    }
}
