package com.google.android.gms.ads;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.room.RoomOpenHelper;

import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.internal.ads.zzcgm;
import com.google.android.gms.internal.ads.zzcn;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfl;
import com.google.android.gms.internal.ads.zzftg;
import com.google.android.gms.internal.ads.zzgsa;
import com.google.android.gms.internal.ads.zzgxh;
import com.google.android.gms.internal.ads.zzj;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzmq;
import com.google.android.gms.internal.ads.zzms;
import com.google.android.gms.internal.ads.zzzp;
import com.google.android.gms.internal.ads.zzzr;
import com.google.android.material.color.ColorResourcesTableCreator;
import com.google.android.material.color.DynamicColorsOptions;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Error with a code, message, domain and optional cause. The other constructors reuse the same
 * fields for unrelated helpers; {@code $r8$classId} tells which one an instance is.
 */
public class AdError implements zzgsa, zzey {
    public int $r8$classId;

    public Object zzd;
    public Object zzc;
    public int zza_3;
    public Object zzb;

    public static AdError zza_2;

    // Error without a cause
    public AdError(int code, String payload, String extra) {
        this(code, payload, extra, null);
    }

    public AdError(int code, zzcn extra, zzcn cause, zzmq payload) {
        this.$r8$classId = 5;

        this.zza_3 = code;

        this.zzc = extra;
        this.zzd = cause;
        this.zzb = payload;
    }

    // Error with a code, message, domain and optional cause
    public AdError(int code, String payload, String extra, AdError cause) {
        this.$r8$classId = 0;

        this.zza_3 = code;

        this.zzb = payload;
        this.zzc = extra;
        this.zzd = cause;
    }

    @Override
    public final byte[] zza(int tagSize, byte[] input) throws InvalidAlgorithmParameterException {
        if (tagSize > zza_3) {
            throw new InvalidAlgorithmParameterException("tag size too big");
        }
        ((Mac)((ThreadLocal) zzc).get()).update(input);
        return Arrays.copyOf(((Mac)((ThreadLocal) zzc).get()).doFinal(), tagSize);
    }


    public final void writeTo(ByteArrayOutputStream out) throws IOException {
        ArrayList<ColorResourcesTableCreator.PackageChunk> chunks;
        int[] offsets;
        switch (this.$r8$classId) {
            case 6:
                ((ColorResourcesTableCreator.ResChunkHeader) this.zzb).writeTo(out);
                out.write(ColorResourcesTableCreator._access$500(this.zza_3));
                ((ColorResourcesTableCreator.StringPoolChunk) this.zzc).writeTo(out);
                chunks = (ArrayList) this.zzd;
                for (ColorResourcesTableCreator.PackageChunk packageChunk : chunks) {
                    packageChunk.header.writeTo(out);
                    ColorResourcesTableCreator.PackageInfo packageInfo = packageChunk.packageInfo;
                    out.write(ColorResourcesTableCreator._access$500(packageInfo.id));
                    char[] charArray = packageInfo.name.toCharArray();
                    int index = 0;
                    while (index < 128) {
                        if (index < charArray.length) {
                            out.write(ColorResourcesTableCreator.charToByteArray(charArray[index]));
                        } else {
                            out.write(ColorResourcesTableCreator.charToByteArray('\u0000'));
                        }
                        index += 1;
                    }
                    out.write(ColorResourcesTableCreator._access$500(288));
                    out.write(ColorResourcesTableCreator._access$500(0));
                    ColorResourcesTableCreator.StringPoolChunk stringPoolChunk = packageChunk.typeStrings;
                    out.write(ColorResourcesTableCreator._access$500(stringPoolChunk.chunkSize + 288));
                    out.write(ColorResourcesTableCreator._access$500(0));
                    out.write(ColorResourcesTableCreator._access$500(0));
                    stringPoolChunk.writeTo(out);
                    packageChunk.keyStrings.writeTo(out);
                    packageChunk.typeSpecChunk.writeTo(out);
                }
                return;
            default:
                ((ColorResourcesTableCreator.ResChunkHeader) this.zzb).writeTo(out);
                out.write(new byte[]{ColorResourcesTableCreator.typeIdColor, 0, 0, 0});
                out.write(ColorResourcesTableCreator._access$500(this.zza_3));
                offsets = (int[]) this.zzc;
                for (int i : offsets) {
                    out.write(ColorResourcesTableCreator._access$500(i));
                }
                RoomOpenHelper roomOpenHelper = (RoomOpenHelper) this.zzd;
                ((ColorResourcesTableCreator.ResChunkHeader) roomOpenHelper.mConfiguration).writeTo(out);
                out.write(new byte[]{ColorResourcesTableCreator.typeIdColor, 0, 0, 0});
                out.write(ColorResourcesTableCreator._access$500(roomOpenHelper.version));
                out.write(ColorResourcesTableCreator._access$500(((int[])roomOpenHelper.mIdentityHash).length * 4 + 84));
                out.write((byte[])roomOpenHelper.mDelegate);
                offsets = (int[])roomOpenHelper.mIdentityHash;
                for (int j : offsets) {
                    out.write(ColorResourcesTableCreator._access$500(j));
                }
                zzkb[] entries = (zzkb[])roomOpenHelper.mLegacyHash;
                for (zzkb entry : entries) {
                    entry.getClass();
                    out.write(ColorResourcesTableCreator.shortToByteArray((short)8));
                    out.write(ColorResourcesTableCreator.shortToByteArray((short)2));
                    int i = entry.zza;
                    out.write(ColorResourcesTableCreator._access$500(i));
                    out.write(ColorResourcesTableCreator.shortToByteArray((short)8));
                    out.write(new byte[]{0, 28});
                    int value = entry.zzb;
                    out.write(ColorResourcesTableCreator._access$500(value));
                }
                return;
        }
    }

    // Detaches the web view from its parent, remembering its layout params, parent and index
    public AdError(zzcgm webView) throws com.google.android.gms.ads.internal.overlay.zzg {
        this.$r8$classId = 2;

        this.zzb = webView.getLayoutParams();
        ViewParent parent = webView.getParent();
        this.zzd = webView.zzE();
        if (parent == null || !(parent instanceof ViewGroup)) {
            throw new com.google.android.gms.ads.internal.overlay.zzg("Could not get the parent of the WebView for an overlay.");
        } else {
            this.zzc = (ViewGroup) parent;
            this.zza_3 = ((ViewGroup) this.zzc).indexOfChild(webView.zzF());
            ((ViewGroup) this.zzc).removeView(webView.zzF());
            webView.zzao(true);
        }
    }

    @Override
    public final void zza(Object obj) {
        ((zzms) obj).zzm$1(this.zza_3);
    }

    public final int zza() {
        synchronized (zzd) {
            return this.zza_3;
        }
    }

    public final com.google.android.gms.ads.internal.client.zze zza_3() {
        AdError adError = (AdError)this.zzd;
        com.google.android.gms.ads.internal.client.zze clientAdError;
        if (adError == null) {
            clientAdError = null;
        } else {
            clientAdError =
                    new com.google.android.gms.ads.internal.client.zze(
                            adError.zza_3, (String) adError.zzb, (String) adError.zzc, null, null);
        }
        return new com.google.android.gms.ads.internal.client.zze(
                this.zza_3, (String) this.zzb, (String) this.zzc, clientAdError, null);
    }

    @Override
    public String toString() {
        switch (this.$r8$classId) {
            case 0:
                String format;
                try {
                    format = zzb_3().toString(2);
                } catch (JSONException e) {
                    format = "Error forming toString output.";
                }
                return format;
            default:
                return super.toString();
        }
    }

    public JSONObject zzb_3() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("Code", this.zza_3);
        json.put("Message", (String) this.zzb);
        json.put("Domain", (String) this.zzc);
        Object obj = this.zzd;
        json.put("Cause", obj == null ? "null" : ((AdError)obj).zzb_3());
        return json;
    }

    // Tracks connectivity changes; listeners are notified of the new state
    public AdError(Context context) {
        this.$r8$classId = 1;
        this.zzb = new Handler(Looper.getMainLooper());
        this.zzc = new CopyOnWriteArrayList();
        this.zzd = new Object();
        this.zza_3 = 0;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(new zzfl(this, 0),  intentFilter);
    }

    // Looper provider, or dynamic color defaults when classId is 8
    public AdError(int classId) {
        this.$r8$classId = classId;
        if (classId != 8) {
            this.zzb = null;
            this.zzc = null;
            this.zza_3 = 0;
            this.zzd = new Object();
            return;
        }
        this.zzb = DynamicColorsOptions.ALWAYS_ALLOW;
        this.zzc = DynamicColorsOptions.NO_OP_CALLBACK;
    }

    // HMAC with the given algorithm and key
    public AdError(String hmacAlgorithm, SecretKeySpec key) throws GeneralSecurityException {
        this.$r8$classId = 4;
        this.zzc = new zzgxh(this);
        if (!zzj.zza(2)) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }

        this.zzb = hmacAlgorithm;
        this.zzd = key;
        if (key.getEncoded().length < 16) {
            throw new InvalidAlgorithmParameterException("key size too small, need at least 16 bytes");
        }
        switch (hmacAlgorithm) {
            case "HMACSHA1":
                this.zza_3 = 20;
                break;
            case "HMACSHA224":
                this.zza_3 = 28;
                break;
            case "HMACSHA256":
                this.zza_3 = 32;
                break;
            case "HMACSHA384":
                this.zza_3 = 48;
                break;
            case "HMACSHA512":
                this.zza_3 = 64;
                break;
            default:
                throw new NoSuchAlgorithmException("unknown Hmac algorithm: " + hmacAlgorithm);
        }
        ((ThreadLocal) zzc).get();
    }

    public static void zzc(AdError error, int i) {
        synchronized (error.zzd) {
            if (error.zza_3 == i) {
                return;
            }
            error.zza_3 = i;
        }
        Iterator it = ((CopyOnWriteArrayList) error.zzc).iterator();
        while (it.hasNext()) {
            WeakReference weakReference = (WeakReference) it.next();
            zzzp listener = (zzzp) weakReference.get();
            if (listener != null) {
                zzzr.zzh(listener.zza, i);
            } else {
                ((CopyOnWriteArrayList) error.zzc).remove(weakReference);
            }
        }
    }

    public static synchronized AdError zzb(Context context) {
        AdError adError;
        synchronized (AdError.class) {
            if (zza_2 == null) {
                zza_2 = new AdError(context);
            }
            adError = zza_2;
        }
        return adError;
    }

    public final Looper zzb() {
        synchronized (zzd) {
            if (zza_3 == 0) {
                if ((HandlerThread) zzb == null) {
                    zze.zza("Starting the looper thread.");
                    zzb = new HandlerThread("LooperProvider");
                    ((HandlerThread) zzb).start();
                    zzc = new zzftg(((HandlerThread) zzb).getLooper(),  0);
                    zze.zza("Looper thread started.");
                } else {
                    zze.zza("Resuming the looper thread");
                    zzd.notifyAll();
                }
            } else {
                com.google.android.ump.zza.checkNotNull(
                        (HandlerThread) zzb,
                        "Invalid state: handlerThread should already been initialized.");
            }
            zza_3++;
            return ((HandlerThread) zzb).getLooper();
        }
    }

    // Constructor for colors table
    public AdError(HashMap map) {
        this.$r8$classId = 6;
        this.zzd = new ArrayList();
        this.zza_3 = map.size();
        String[] noStrings = new String[0];
        this.zzc = new ColorResourcesTableCreator.StringPoolChunk(false, noStrings);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            List<ColorResourcesTableCreator.ColorResource> list = (List) entry.getValue();
            Collections.sort(list, ColorResourcesTableCreator.COLOR_RESOURCE_COMPARATOR);
            ((ArrayList)this.zzd).add(
                    new ColorResourcesTableCreator.PackageChunk((ColorResourcesTableCreator.PackageInfo) entry.getKey(), list));
        }
        int i = 0;
        for (ColorResourcesTableCreator.PackageChunk packageChunk : (List<ColorResourcesTableCreator.PackageChunk>) this.zzd) {
            i += packageChunk.getChunkSize();
        }
        this.zzb = new ColorResourcesTableCreator.ResChunkHeader(
                (short) 2, (short) 12,
                12 + ((ColorResourcesTableCreator.StringPoolChunk) this.zzc).chunkSize + i);
    }

    // Constructor for color type chunk
    public AdError(List list) {
        this.$r8$classId = 7;
        this.zza_3 = ((ColorResourcesTableCreator.ColorResource) list.get(list.size() - 1)).entryId + 1;
        HashSet entryIds = new HashSet();
        for (ColorResourcesTableCreator.ColorResource colorResource : (List<ColorResourcesTableCreator.ColorResource>) list) {
            entryIds.add(colorResource.entryId);
        }
        this.zzc = new int[this.zza_3];
        short s = 0;
        while (true) {
            int i = this.zza_3;
            if (s < i) {
                if (entryIds.contains(s)) {
                    ((int[])this.zzc)[s] = 1073741824;
                }
                ++s;
            } else {
                this.zzb = new ColorResourcesTableCreator.ResChunkHeader(
                        (short) 514, (short) 16, (i * 4) + 16);
                RoomOpenHelper roomOpenHelper = new RoomOpenHelper();
                roomOpenHelper.mDelegate = new byte[64];
                int size = this.zza_3;
                roomOpenHelper.version = size;
                ((byte[]) roomOpenHelper.mDelegate)[0] = (byte) 64;
                roomOpenHelper.mLegacyHash = new zzkb[list.size()];
                for (int index = 0; index < list.size(); index++) {
                    ColorResourcesTableCreator.ColorResource colorResource = (ColorResourcesTableCreator.ColorResource) list.get(index);
                    ((zzkb[])roomOpenHelper.mLegacyHash)[index] = new zzkb(index, colorResource.value);
                }
                roomOpenHelper.mIdentityHash = new int[size];
                int offset = 0;
                short s2 = 0;
                while (s2 < size) {
                    if (entryIds.contains(s2)) {
                        ((int[])roomOpenHelper.mIdentityHash)[s2] = offset;
                        offset += 16;
                    } else {
                        ((int[])roomOpenHelper.mIdentityHash)[s2] = -1;
                    }
                    ++s2;
                }
                int headerSize = (((int[])roomOpenHelper.mIdentityHash).length * 4) + 84;
                int totalSize = headerSize + (((zzkb[])roomOpenHelper.mLegacyHash).length * 16);
                roomOpenHelper.mConfiguration = new ColorResourcesTableCreator.ResChunkHeader((short) 513, (short) 84, totalSize);
                this.zzd = roomOpenHelper;

                return;
            }
        }
    }
}
