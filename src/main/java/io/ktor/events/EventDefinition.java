/*
 * Adapts Android, Firebase, ML Kit, media, crypto and HTTP interfaces in one class, with the
 * instance's classId, set by the constructor, choosing which toString text it gives. Most
 * interface methods forward directly to a platform or library call. The static helpers stand apart
 * from instance state. One encodes an ALPN protocol list as length-prefixed bytes, one creates a
 * named MediaCodec that createAdapter configures and starts, and two compare a package's single
 * signing certificate against known certificates. create keeps a lazily built cache in a static
 * field of PelvoviaScreenModelKt, guarded by that class's monitor.
 */
package io.ktor.events;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.media.CamcorderProfile;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.Surface;

import androidx.camera.camera2.internal.CamcorderProfileHelper;
import androidx.camera.camera2.interop.CaptureRequestOptions$Builder$$ExternalSyntheticLambda0;
import androidx.camera.core.featuregroup.impl.FeatureCombinationQuery;
import androidx.camera.core.impl.SessionConfig;
import androidx.compose.ui.platform.WeakCache;
import androidx.media3.exoplayer.mediacodec.MediaCodecAdapter;
import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.extractor.BinarySearchSeeker;
import androidx.savedstate.SavedStateRegistryOwner;

import com.github.panpf.sketch.Sketch$$ExternalSyntheticLambda0;
import com.google.android.gms.common.zzj;
import com.google.android.gms.common.zzk;
import com.google.android.gms.common.zzm;
import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.mlkit_common.zzru;
import com.google.android.gms.internal.mlkit_common.zzsh;
import com.google.android.gms.internal.mlkit_common.zzsr;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.zzw;
import com.google.crypto.tink.subtle.EngineWrapper;
import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.messaging.GmsRpc;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.internal.zzh;

import common.ui.models.PelvoviaScreenModelKt;

import java.io.IOException;
import java.security.Provider;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.crypto.KeyAgreement;

import kotlin.collections.CollectionsKt__IterablesKt;
import kotlin.jvm.internal.Reflection;
import kotlin.text.CharsKt;

import okhttp3.Protocol;
import okhttp3.Request$Builder;

import okio.Buffer;
import okio.Path$Companion;

public class EventDefinition implements CamcorderProfileHelper, FeatureCombinationQuery, MediaCodecAdapter.Factory, BinarySearchSeeker.SeekTimestampConverter, DynamiteModule.VersionPolicy.IVersions, EngineWrapper, ComponentRegistrarProcessor, ComponentFactory, SuccessContinuation {
    public static EventDefinition instance;
    /**
     * Only the value 8 changes behaviour in the shown code, giving toString its key-style text.
     */
    public final int classId;

    @Override
    public int zza(Context context, String str) {
        return DynamiteModule.getLocalVersion(context, str);
    }

    @Override
    public int zzb(Context context, String str, boolean z) {
        return DynamiteModule.zza(context, str, z);
    }

    @Override
    public Object create(Request$Builder builder) {
        // Looked up from the builder before the cache work, so a missing MlKitContext fails here
        // first.
        MlKitContext mlKitContext = (MlKitContext) builder.get(MlKitContext.class);
        Class cls = PelvoviaScreenModelKt.class;
        // The inner synchronized on the same class is reentrant, so nesting it cannot deadlock.
        synchronized (cls) {
            zzru key = new zzru();
            synchronized (cls) {
                zzsr cache = PelvoviaScreenModelKt.mlkitCommonHandle;
                // Check and store both happen under the class lock, so concurrent callers share
                // one cache instead of racing to create two.
                if (cache == null) {
                    cache = new zzsr(0);
                    PelvoviaScreenModelKt.mlkitCommonHandle = cache;
                }
                zzsh commonHandle = (zzsh) cache.get(key);
            }
        }
        // Every call returns a new Path$Companion(1), whatever the cache held.
        return new Path$Companion(1);
    }

    @Override
    public zzw then(Object obj) {
        // A non-List result fails the cast with ClassCastException instead of producing a task.
        return Tasks.forResult((List) obj);
    }

    @Override
    public long timeUsToTargetTime(long j) {
        // Identity mapping: the target time equals the given microsecond timestamp.
        return j;
    }

    @Override
    public String toString() {
        switch (this.classId) {
            case 8:
                // With hashCode 255 the text is "CreationExtras.Key@ff<SavedStateRegistryOwner>".
                int iHashCode = hashCode();
                CharsKt.checkRadix(16);
                String string = Integer.toString(iHashCode, 16);
                string.getClass();
                return "CreationExtras.Key@" + string + "<" + Reflection.factory.getOrCreateKotlinClass(SavedStateRegistryOwner.class).getSimpleName() + ">";
            default:
                return super.toString();
        }
    }

    public EventDefinition(Sketch$$ExternalSyntheticLambda0 sketch$$ExternalSyntheticLambda0) {
        // The argument is ignored; only the fixed id is recorded.
        this.classId = 6;
    }

    public EventDefinition(int i) {
        this.classId = i;
    }

    public EventDefinition(zzh source, int i, int i2) {
        // Both arguments are ignored; the id is always 19.
        this.classId = 19;
    }

    public static ArrayList alpnProtocolNames(List list) {
        // HTTP_1_0 is dropped and the order of the rest is kept: [HTTP_1_0, HTTP_2, HTTP_1_1]
        // gives ["h2", "http/1.1"].
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Protocol) next) != Protocol.HTTP_1_0) {
                arrayList.add(next);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt__IterablesKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((Protocol) it2.next()).protocol);
        }
        return arrayList2;
    }

    public static byte[] concatLengthPrefixed(List list) {
        Buffer buffer = new Buffer();
        Iterator it3 = alpnProtocolNames(list).iterator();
        while (it3.hasNext()) {
            String str = (String) it3.next();
            // Each name becomes one length byte followed by its UTF-8 bytes, so ["h2", "http/1.1"]
            // yields 12 bytes: 2, 'h', '2', 8, then "http/1.1".
            buffer.writeByte(str.length());
            buffer.writeUtf8_2(str);
        }
        return buffer.readByteArray(buffer.size);
    }

    public static MediaCodec createCodec(GmsRpc gmsRpc) throws IOException {
        String str = ((MediaCodecInfo) gmsRpc.app).name;
        // The trace section is labelled with the codec name so creation time shows per codec in
        // system traces.
        Trace.beginSection("createCodec:" + str);
        MediaCodec mediaCodecCreateByCodecName = MediaCodec.createByCodecName(str);
        Trace.endSection();
        return mediaCodecCreateByCodecName;
    }

    public static final zzj matchCertificate(PackageInfo packageInfo, zzj... certificates) {
        Signature[] signatureArr = packageInfo.signatures;
        zzj match = null;
        // Returns null when signatures are absent, when there is not exactly one (a warning is
        // logged), or when no given certificate equals the signing one.
        if (signatureArr != null) {
            if (signatureArr.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            } else {
                zzk signingCertificate = new zzk(packageInfo.signatures[0].toByteArray());
                int i = 0;
                while (true) {
                    if (i >= certificates.length) {
                        break;
                    }
                    // The first equal certificate wins, so argument order decides which match is
                    // returned.
                    if (certificates[i].equals(signingCertificate)) {
                        match = certificates[i];
                        break;
                    }
                    i++;
                }
            }
        }
        return match;
    }

    public static final boolean isTrustedPackage(PackageInfo packageInfo) {
        PackageInfo packageInfo2;
        boolean z = true;
        // Non-system copies of the Play Store or Play services are only checked against the first known certificate.
        if (packageInfo == null || ("com.android.vending".equals(packageInfo.packageName) || "com.google.android.gms".equals(packageInfo.packageName))) {
            ApplicationInfo applicationInfo = packageInfo != null ? packageInfo.applicationInfo : null;
            // z stays true for any other package; here it is true only if one of the masked flag
            // bits is set.
            z = (applicationInfo == null || (applicationInfo.flags & 129) == 0) ? false : true;
            packageInfo2 = packageInfo;
        } else {
            packageInfo2 = packageInfo;
        }
        // A null package or absent signatures gives false before any certificate comparison.
        return (packageInfo != null && packageInfo2.signatures != null) && (z ? matchCertificate(packageInfo2, zzm.zza) : matchCertificate(packageInfo2, zzm.zza[0])) != null;
    }

    @Override
    public boolean isSupported(SessionConfig sessionConfig) {
        // Always reports the session configuration as unsupported.
        return false;
    }

    @Override
    public MediaCodecAdapter createAdapter(GmsRpc gmsRpc) throws IOException {
        int i;
        MediaCodec mediaCodecCreateCodec = null;
        try {
            // Created inside the try so that a configure or start failure can release the codec
            // before the exception propagates.
            mediaCodecCreateCodec = createCodec(gmsRpc);
            Trace.beginSection("configureCodec");
            Surface surface = (Surface) gmsRpc.userAgentPublisher;
            // Flag 8 is passed only with no output surface, a codec whose info reports
            // detachedSurfaceSupported, and SDK 35 or newer; every other case passes 0.
            if (surface != null || !((MediaCodecInfo) gmsRpc.app).detachedSurfaceSupported || Build.VERSION.SDK_INT < 35) {
                i = 0;
            } else {
                i = 8;
            }
            mediaCodecCreateCodec.configure((MediaFormat) gmsRpc.metadata, surface, (MediaCrypto) gmsRpc.heartbeatInfo, i);
            Trace.endSection();
            Trace.beginSection("startCodec");
            mediaCodecCreateCodec.start();
            Trace.endSection();
            // The started codec is wrapped together with the WeakCache taken from
            // gmsRpc.firebaseInstallations.
            return new WeakCache(mediaCodecCreateCodec, (WeakCache) gmsRpc.firebaseInstallations);
        } catch (IOException | RuntimeException e) {
            if (mediaCodecCreateCodec != null) {
                mediaCodecCreateCodec.release();
            }
            throw e;
        }
    }

    @Override
    public CamcorderProfile get(int i, int i2) {
        return CamcorderProfile.get(i, i2);
    }

    @Override
    public Object getInstance(String str, Provider provider) {
        try {
            // A null provider falls back to the platform's provider lookup for the algorithm.
            if (provider == null) {
                return KeyAgreement.getInstance(str);
            }
            return KeyAgreement.getInstance(str, provider);
        } catch (Throwable th) {
            // Any failure, checked or not, reaches the caller unchanged and unwrapped.
            throw rethrow(th);
        }
    }

    public Signature[] getSigningSignatures(PackageManager packageManager, String str) throws PackageManager.NameNotFoundException {
        // NameNotFoundException propagates when the package is not installed.
        return packageManager.getPackageInfo(str, 64).signatures;
    }

    @Override
    public boolean hasProfile(int i, int i2) {
        return CamcorderProfile.hasProfile(i, i2);
    }

    @Override
    public List processRegistrar(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        // Output order matches the registrar's; components without a name pass through unchanged.
        for (Component component : (List<Component>) componentRegistrar.getComponents()) {
            String str = component.name;
            if (str != null) {
                // Every field is copied except the factory, which becomes a lambda holding the
                // name and the original component.
                component = new Component(str, component.providedInterfaces, component.dependencies, component.instantiation, component.type, new CaptureRequestOptions$Builder$$ExternalSyntheticLambda0(23, str, component), component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw rethrow(th)" so the compiler
        // sees the branch end.
        throw (T) thrown;
    }
}
