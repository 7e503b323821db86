/*
 * Holds an int, a long and an object, and the class id fixed by the constructor chooses what
 * zza(Object) does with them. With id 1 it turns a cue group into Bundles, marshals them through a
 * Parcel and writes the bytes as one sample to the stored sender, working out the sample time from
 * the cue start and an offset. With any other id it passes the stored int to a zzms. The
 * no-argument form leaves the int at 0 and the object null.
 */
package com.google.android.gms.ads;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.text.Spanned;

import com.google.android.gms.internal.ads.zzakz;
import com.google.android.gms.internal.ads.zzalk;
import com.google.android.gms.internal.ads.zzec;
import com.google.android.gms.internal.ads.zzef;
import com.google.android.gms.internal.ads.zzeg;
import com.google.android.gms.internal.ads.zzeh;
import com.google.android.gms.internal.ads.zzej;
import com.google.android.gms.internal.ads.zzep;
import com.google.android.gms.internal.ads.zzey;
import com.google.android.gms.internal.ads.zzfo;
import com.google.android.gms.internal.ads.zzfxn;
import com.google.android.gms.internal.ads.zzfzn;
import com.google.android.gms.internal.ads.zzj;
import com.google.android.gms.internal.ads.zzmq;
import com.google.android.gms.internal.ads.zzms;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/** Holds an int, a long and an object; {@code $r8$classId} selects what {@link #zza(Object)} does with them. */
public final class AdValue implements zzep, zzey {
    /**
     * Set only in constructors: 1 for the sender form, 2 for the callback form and 3 for the empty
     * form. Only 1 has its own branch in zza.
     */
    public final int $r8$classId;
    public int zza;
    public long zzc;

    public Object zzb;

    public AdValue() {
        $r8$classId = 3;
    }

    public AdValue(int flags, long timestamp, zzmq callback) {
        this.$r8$classId = 2;
        this.zzb = callback;
        this.zza = flags;
        this.zzc = timestamp;
    }

    /**
     * The long is the base sample time used when the cue group's start time is the unset value.
     */
    public AdValue(zzalk sender, long limit, int flags) {
        this.$r8$classId = 1;
        this.zzb = sender;
        this.zzc = limit;
        this.zza = flags;
    }

    @Override
    public final void zza(Object obj) {
        switch (this.$r8$classId) {
            case 1:
                zzalk sink = (zzalk)this.zzb;
                long sampleTime = this.zzc;
                int flags = this.zza;
                zzakz cues = (zzakz)obj;
                zzj.zzb(sink.zzi);
                zzfzn cueList = cues.zza;
                ArrayList cueBundles = new ArrayList<>(cueList.size());
                zzfxn iterator = cueList.listIterator(0);
                while (iterator.hasNext()) {
                    zzec cue = (zzec) iterator.next();
                    cue.getClass();
                    Bundle bundle = new Bundle();
                    CharSequence charSequence = cue.zzc;
                    if (charSequence != null) {
                        bundle.putCharSequence(zzec.zzr,  charSequence);
                        if (charSequence instanceof Spanned) {
                            Spanned spanned = (Spanned) charSequence;
                            String str = zzef.zza;
                            ArrayList spanBundles = new ArrayList();
                            // Each span kind is tagged 1, 2 or 3 when passed to zzef.zzb, so the
                            // reader can tell the kinds apart. The third kind carries no extra
                            // Bundle.
                            for (zzeh span : (zzeh[]) spanned.getSpans(0, spanned.length(), zzeh.class)) {
                                span.getClass();
                                Bundle spanData = new Bundle();
                                spanData.putString(zzeh.zzc, span.zza);
                                spanData.putInt(zzeh.zzd, span.zzb);
                                spanBundles.add(zzef.zzb(spanned, span, 1, spanData));
                            }
                            for (zzej span : (zzej[]) spanned.getSpans(0, spanned.length(), zzej.class)) {
                                span.getClass();
                                Bundle spanData = new Bundle();
                                spanData.putInt(zzej.zzd, span.zza);
                                spanData.putInt(zzej.zze, span.zzb);
                                spanData.putInt(zzej.zzf, span.zzc);
                                spanBundles.add(zzef.zzb(spanned, span, 2, spanData));
                            }
                            for (zzeg span : (zzeg[]) spanned.getSpans(0, spanned.length(), zzeg.class)) {
                                spanBundles.add(zzef.zzb(spanned, span, 3, null));
                            }
                            // The span list is stored only when at least one span was found. A
                            // Spanned with no matching spans keeps just its text.
                            if (!spanBundles.isEmpty()) {
                                bundle.putParcelableArrayList(zzec.zzs,  spanBundles);
                            }
                        }
                    }
                    bundle.putSerializable(zzec.zzt,  cue.zzd);
                    bundle.putSerializable(zzec.zzu,  cue.zze);
                    Bitmap bitmap = cue.zzf;
                    if (bitmap != null) {
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        // PNG is lossless, so a quality of 0 loses no pixels.
                        zzj.zzf(bitmap.compress(Bitmap.CompressFormat.PNG, 0, byteArrayOutputStream));
                        bundle.putByteArray(zzec.zzw,  byteArrayOutputStream.toByteArray());
                    }
                    bundle.putFloat(zzec.zzx,  cue.zzg);
                    bundle.putInt(zzec.zzy,  cue.zzh);
                    bundle.putInt(zzec.zzz,  cue.zzi);
                    bundle.putFloat(zzec.zzA,  cue.zzj_2);
                    bundle.putInt(zzec.zzB,  cue.zzk);
                    bundle.putInt(zzec.zzC,  cue.zzn);
                    bundle.putFloat(zzec.zzD,  cue.zzo);
                    bundle.putFloat(zzec.zzE,  cue.zzl);
                    bundle.putFloat(zzec.zzF,  cue.zzm);
                    bundle.putBoolean(zzec.zzH,  false);
                    bundle.putInt(zzec.zzG, -16777216);
                    bundle.putInt(zzec.zzI,  cue.zzp);
                    bundle.putFloat(zzec.zzJ,  cue.zzq);
                    cueBundles.add(bundle);
                }
                Bundle root = new Bundle();
                // Key "c" holds one Bundle per cue and key "d" holds cues.zzc.
                root.putParcelableArrayList("c",  cueBundles);
                root.putLong("d", cues.zzc);
                Parcel parcel = Parcel.obtain();
                parcel.writeBundle(root);
                // The bytes are taken before recycle(), because the parcel must not be used after
                // it goes back to the pool.
                byte[] data = parcel.marshall();
                parcel.recycle();
                int length = data.length;
                zzfo buffer = sink.zzd;
                buffer.zzI(length,  data);
                sink.zza.zzq(length,  buffer);
                // Clears only bit 31 and keeps the other flag bits. For example, flags 0x80000001
                // become 1.
                int sampleFlags = Integer.MAX_VALUE & flags;
                long startTime = cues.zzb;
                // An unset start time keeps the base time and requires the offset to be unset too.
                // Otherwise, with an unset offset, base 1000 and start 500 give 1500. With an
                // offset of 200 and start 500, the result is 700 and the base is ignored.
                if (startTime == -9223372036854775807L) {
                    zzj.zzf(sink.zzi.zzq == Long.MAX_VALUE);
                } else {
                    long offset = sink.zzi.zzq;
                    sampleTime = offset == Long.MAX_VALUE ? sampleTime + startTime : startTime + offset;
                }
                sink.zza.zzs(sampleTime,  sampleFlags,  length,  0,  null);
                return;

            // Runs for ids 2 and 3. With id 3 the int is still 0.
            default:
                ((zzms) obj).zzh(this.zza);
                return;
        }
    }
}
