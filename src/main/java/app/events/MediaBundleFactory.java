/*
 * Groups many small callbacks into one class. Most methods behave the same for every instance;
 * only fromBundle uses kind. fromBundle rebuilds a different object from an Android Bundle
 * depending on kind: media metadata, a percent rating, a timeline segment, a caption, a
 * track-picker choice or, by default, a track choice. Each branch reads only the keys its type
 * uses, keeps builder defaults when optional keys are absent and checks the required ones, so one
 * instance rebuilds one type. The extractor methods hand out a stream extractor, and
 * getFlacConstructor looks up the extension extractor by reflection.
 */
package app.events;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.Layout;

import com.google.android.material.textfield.TextInputLayout;

import ads.AdSchedule;
import analytics.PlaybackListener;
import container.StreamExtractor;
import extractor.ExtractorRegistry;
import extractor.ExtractorSource;
import extractor.MediaExtractor;
import flac.FlacSupport;
import media.BundleSerializable;
import media.MediaInfo;
import media.MediaTimeline;
import media.PercentRating;
import media.ProgressBinding;
import primitives.IntLists;
import selection.TrackChoice;
import selection.TrackPicker;
import source.TrackSet;
import text.Caption;
import util.Checks;
import util.Flags;
import util.ListenerList;
import util.ValueConsumer;

import java.lang.reflect.Constructor;
import java.util.Collections;
import java.util.Map;

public final class MediaBundleFactory implements NetworkChecker.Function, BundleSerializable.Factory, ListenerList.DoneCallback, ValueConsumer, ExtractorRegistry.ExtensionLoader.ConstructorSource, ExtractorSource, TextInputLayout.f_2 {
    // Selects which object fromBundle rebuilds.
    public final int kind;

    public MediaBundleFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final MediaExtractor[] defaultExtractors() {
        // Builds a new single-element array with a new StreamExtractor on every call, so callers
        // never share an instance.
        return new MediaExtractor[]{new StreamExtractor()};
    }

    /**
     * Casts value to the DRM type and calls a() on it; any other type throws ClassCastException.
     */
    @Override
    public final void accept(Object value) {
        ((com.google.android.exoplayer2.drm.e_2.a_2) value).a();
    }

    /**
     * Used as a cursor step: it advances the cursor one row and returns, boxed, whether a row was
     * there, so false marks the end.
     */
    @Override
    public final Object apply(Object value) {
        return ((Cursor) value).moveToNext();
    }

    /**
     * Calls isAvailable reflectively and returns null unless it returns Boolean.TRUE, which
     * includes a null result.
     */
    @Override
    public final Constructor getFlacConstructor() {
        try {
            int[] order = ExtractorRegistry.ORDER;
            // The extension extractor is only offered when its native part reports itself available.
            if (!Boolean.TRUE.equals(FlacSupport.class.getMethod("isAvailable").invoke(null))) return null;
            // asSubclass checks that the class is a MediaExtractor before getConstructor asks for
            // the constructor taking a single int.
            return com.google.android.exoplayer2.ext.flac.c_2.class.asSubclass(MediaExtractor.class).getConstructor(new Class[]{Integer.TYPE});
        } catch (Throwable th) {
            // Every Throwable, including reflection's checked exceptions, is rethrown unchanged
            // through sneakyThrow, so callers see the original exception, neither wrapped nor
            // declared.
            throw sneakyThrow(th);
        }
    }

    @Override
    public final BundleSerializable fromBundle(Bundle bundle) {
        boolean valid = true;
        switch (this.kind) {
            case 2:
                // Text fields are copied straight through, so a missing key leaves that builder
                // field null.
                MediaInfo.Builder builder = new MediaInfo.Builder();
                builder.title = bundle.getCharSequence(MediaInfo.KEY_TITLE);
                builder.artist = bundle.getCharSequence(MediaInfo.KEY_ARTIST);
                builder.albumTitle = bundle.getCharSequence(MediaInfo.KEY_ALBUM_TITLE);
                builder.albumArtist = bundle.getCharSequence(MediaInfo.KEY_ALBUM_ARTIST);
                builder.displayTitle = bundle.getCharSequence(MediaInfo.KEY_DISPLAY_TITLE);
                builder.subtitle = bundle.getCharSequence(MediaInfo.KEY_SUBTITLE);
                builder.description = bundle.getCharSequence(MediaInfo.KEY_DESCRIPTION);
                byte[] byteArray = bundle.getByteArray(MediaInfo.KEY_ARTWORK_DATA);
                String artworkTypeKey = MediaInfo.KEY_ARTWORK_DATA_TYPE;
                // Artwork type becomes null rather than 0 when its key is absent, since getInt
                // alone would report 0.
                Integer artworkType = bundle.containsKey(artworkTypeKey) ? Integer.valueOf(bundle.getInt(artworkTypeKey)) : null;
                byte[] artworkCopy = null;
                // The bytes are cloned, so the built MediaInfo doesn't share the array held in the
                // bundle; a missing array stays null.
                if (byteArray != null) {
                    artworkCopy = (byte[]) byteArray.clone();
                }
                builder.artworkData = artworkCopy;
                builder.artworkDataType = artworkType;
                builder.artworkUri = (Uri) bundle.getParcelable(MediaInfo.KEY_ARTWORK_URI);
                builder.writer = bundle.getCharSequence(MediaInfo.KEY_WRITER);
                builder.composer = bundle.getCharSequence(MediaInfo.KEY_COMPOSER);
                builder.conductor = bundle.getCharSequence(MediaInfo.KEY_CONDUCTOR);
                builder.genre = bundle.getCharSequence(MediaInfo.KEY_GENRE);
                builder.compilation = bundle.getCharSequence(MediaInfo.KEY_COMPILATION);
                builder.station = bundle.getCharSequence(MediaInfo.KEY_STATION);
                builder.extras = bundle.getBundle(MediaInfo.KEY_EXTRAS);
                String userRatingKey = MediaInfo.KEY_USER_RATING;
                // A rating is parsed only when its key is present and holds a bundle. Both ratings
                // go through the same ProgressBinding factory.
                if (bundle.containsKey(userRatingKey)) {
                    Bundle userRatingBundle = bundle.getBundle(userRatingKey);
                    if (userRatingBundle != null) {
                        builder.userRating = (ProgressBinding) ProgressBinding.FACTORY.fromBundle(userRatingBundle);
                    }
                }
                String overallRatingKey = MediaInfo.KEY_OVERALL_RATING;
                if (bundle.containsKey(overallRatingKey)) {
                    Bundle overallRatingBundle = bundle.getBundle(overallRatingKey);
                    if (overallRatingBundle != null) {
                        builder.overallRating = (ProgressBinding) ProgressBinding.FACTORY.fromBundle(overallRatingBundle);
                    }
                }
                // Each numeric and boolean field is assigned only when its key exists, because
                // getInt and getBoolean report 0 or false for a missing key and would overwrite
                // the builder's own value.
                String trackNumberKey = MediaInfo.KEY_TRACK_NUMBER;
                if (bundle.containsKey(trackNumberKey)) {
                    builder.trackNumber = bundle.getInt(trackNumberKey);
                }
                String totalTrackCountKey = MediaInfo.KEY_TOTAL_TRACK_COUNT;
                if (bundle.containsKey(totalTrackCountKey)) {
                    builder.totalTrackCount = bundle.getInt(totalTrackCountKey);
                }
                String folderTypeKey = MediaInfo.KEY_FOLDER_TYPE;
                if (bundle.containsKey(folderTypeKey)) {
                    builder.folderType = bundle.getInt(folderTypeKey);
                }
                String browsableKey = MediaInfo.KEY_IS_BROWSABLE;
                if (bundle.containsKey(browsableKey)) {
                    builder.isBrowsable = bundle.getBoolean(browsableKey);
                }
                String playableKey = MediaInfo.KEY_IS_PLAYABLE;
                if (bundle.containsKey(playableKey)) {
                    builder.isPlayable = bundle.getBoolean(playableKey);
                }
                String recordingYearKey = MediaInfo.KEY_RECORDING_YEAR;
                if (bundle.containsKey(recordingYearKey)) {
                    builder.recordingYear = bundle.getInt(recordingYearKey);
                }
                String recordingMonthKey = MediaInfo.KEY_RECORDING_MONTH;
                if (bundle.containsKey(recordingMonthKey)) {
                    builder.recordingMonth = bundle.getInt(recordingMonthKey);
                }
                String recordingDayKey = MediaInfo.KEY_RECORDING_DAY;
                if (bundle.containsKey(recordingDayKey)) {
                    builder.recordingDay = bundle.getInt(recordingDayKey);
                }
                String releaseYearKey = MediaInfo.KEY_RELEASE_YEAR;
                if (bundle.containsKey(releaseYearKey)) {
                    builder.releaseYear = bundle.getInt(releaseYearKey);
                }
                String releaseMonthKey = MediaInfo.KEY_RELEASE_MONTH;
                if (bundle.containsKey(releaseMonthKey)) {
                    builder.releaseMonth = bundle.getInt(releaseMonthKey);
                }
                String releaseDayKey = MediaInfo.KEY_RELEASE_DAY;
                if (bundle.containsKey(releaseDayKey)) {
                    builder.releaseDay = bundle.getInt(releaseDayKey);
                }
                String discNumberKey = MediaInfo.KEY_DISC_NUMBER;
                if (bundle.containsKey(discNumberKey)) {
                    builder.discNumber = bundle.getInt(discNumberKey);
                }
                String totalDiscCountKey = MediaInfo.KEY_TOTAL_DISC_COUNT;
                if (bundle.containsKey(totalDiscCountKey)) {
                    builder.totalDiscCount = bundle.getInt(totalDiscCountKey);
                }
                String mediaTypeKey = MediaInfo.KEY_MEDIA_TYPE;
                if (bundle.containsKey(mediaTypeKey)) {
                    builder.mediaType = bundle.getInt(mediaTypeKey);
                }
                return new MediaInfo(builder);
            case 3:
                // type defaults to -1, so a bundle without the type key, or with any type but 1,
                // passes false to Checks.require.
                int type = bundle.getInt(ProgressBinding.KEY_TYPE, -1);
                boolean isPercent = type == 1;
                Checks.require(isPercent);
                float percent = bundle.getFloat(PercentRating.KEY_PERCENT, -1.0f);
                // -1.0f marks "no value". An absent percent, or a stored -1.0f, yields the
                // no-argument PercentRating, while 42.5f yields new PercentRating(42.5f).
                return percent == -1.0f ? new PercentRating() : new PercentRating(percent);
            case 5:
                // Missing keys fall back to window 0, position 0, not a placeholder, and the
                // duration default on the next line.
                int windowIndex = bundle.getInt(MediaTimeline.Segment.KEY_WINDOW_INDEX, 0);
                long durationUs = bundle.getLong(MediaTimeline.Segment.KEY_DURATION_US, -9223372036854775807L);
                long positionUs = bundle.getLong(MediaTimeline.Segment.KEY_POSITION_IN_WINDOW_US, 0L);
                boolean placeholder = bundle.getBoolean(MediaTimeline.Segment.KEY_IS_PLACEHOLDER, false);
                Bundle adBundle = bundle.getBundle(MediaTimeline.Segment.KEY_AD_SCHEDULE);
                // Without an ad bundle the segment gets AdSchedule.NONE, never null.
                AdSchedule adSchedule = adBundle != null ? (AdSchedule) AdSchedule.FACTORY.fromBundle(adBundle) : AdSchedule.NONE;
                MediaTimeline.Segment segment = new MediaTimeline.Segment();
                // The first two arguments to set are null; only the fields read above come from
                // the bundle.
                segment.set(null, null, windowIndex, durationUs, positionUs, adSchedule, placeholder);
                return segment;
            case 12:
                Caption empty = Caption.EMPTY;
                // Each caption field is copied only when its key is present; otherwise the builder
                // keeps its defaults.
                Caption.Builder captionBuilder = new Caption.Builder();
                CharSequence charSequence = bundle.getCharSequence(Caption.KEY_TEXT);
                if (charSequence != null) {
                    captionBuilder.text = charSequence;
                }
                Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_TEXT_ALIGNMENT);
                if (alignment != null) {
                    captionBuilder.textAlignment = alignment;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(Caption.KEY_MULTI_ROW_ALIGNMENT);
                if (multiRowAlignment != null) {
                    captionBuilder.multiRowAlignment = multiRowAlignment;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(Caption.KEY_BITMAP);
                if (bitmap != null) {
                    captionBuilder.bitmap = bitmap;
                }
                String lineKey = Caption.KEY_LINE;
                // line and lineType are applied together, and only when both keys exist, so a line
                // without its type is dropped. The same rule applies to textSize and textSizeType
                // below.
                if (bundle.containsKey(lineKey)) {
                    String lineTypeKey = Caption.KEY_LINE_TYPE;
                    if (bundle.containsKey(lineTypeKey)) {
                        float line = bundle.getFloat(lineKey);
                        int lineType = bundle.getInt(lineTypeKey);
                        captionBuilder.line = line;
                        captionBuilder.lineType = lineType;
                    }
                }
                String lineAnchorKey = Caption.KEY_LINE_ANCHOR;
                if (bundle.containsKey(lineAnchorKey)) {
                    captionBuilder.lineAnchor = bundle.getInt(lineAnchorKey);
                }
                String positionKey = Caption.KEY_POSITION;
                if (bundle.containsKey(positionKey)) {
                    captionBuilder.position = bundle.getFloat(positionKey);
                }
                String positionAnchorKey = Caption.KEY_POSITION_ANCHOR;
                if (bundle.containsKey(positionAnchorKey)) {
                    captionBuilder.positionAnchor = bundle.getInt(positionAnchorKey);
                }
                String textSizeKey = Caption.KEY_TEXT_SIZE;
                if (bundle.containsKey(textSizeKey)) {
                    String textSizeTypeKey = Caption.KEY_TEXT_SIZE_TYPE;
                    if (bundle.containsKey(textSizeTypeKey)) {
                        float textSize = bundle.getFloat(textSizeKey);
                        int textSizeType = bundle.getInt(textSizeTypeKey);
                        captionBuilder.textSize = textSize;
                        captionBuilder.textSizeType = textSizeType;
                    }
                }
                String sizeKey = Caption.KEY_SIZE;
                if (bundle.containsKey(sizeKey)) {
                    captionBuilder.size = bundle.getFloat(sizeKey);
                }
                String bitmapHeightKey = Caption.KEY_BITMAP_HEIGHT;
                if (bundle.containsKey(bitmapHeightKey)) {
                    captionBuilder.bitmapHeight = bundle.getFloat(bitmapHeightKey);
                }
                String windowColorKey = Caption.KEY_WINDOW_COLOR;
                // windowColorSet ends true only when the color key exists and the set flag is
                // stored as true. For example, a color with no flag key keeps the color value but
                // leaves windowColorSet false after the check below.
                if (bundle.containsKey(windowColorKey)) {
                    captionBuilder.windowColor = bundle.getInt(windowColorKey);
                    captionBuilder.windowColorSet = true;
                }
                if (!bundle.getBoolean(Caption.KEY_WINDOW_COLOR_SET, false)) {
                    captionBuilder.windowColorSet = false;
                }
                String verticalTypeKey = Caption.KEY_VERTICAL_TYPE;
                if (bundle.containsKey(verticalTypeKey)) {
                    captionBuilder.verticalType = bundle.getInt(verticalTypeKey);
                }
                String shearKey = Caption.KEY_SHEAR_DEGREES;
                if (bundle.containsKey(shearKey)) {
                    captionBuilder.shearDegrees = bundle.getFloat(shearKey);
                }
                return captionBuilder.build();
            case 13:
                // groupIndex and choiceType default to -1, so a missing or negative value for
                // either makes valid false before Checks.require.
                int groupIndex = bundle.getInt(TrackPicker.Choice.KEY_GROUP_INDEX, -1);
                int[] intArray = bundle.getIntArray(TrackPicker.Choice.KEY_TRACKS);
                int choiceType = bundle.getInt(TrackPicker.Choice.KEY_TYPE, -1);
                if (groupIndex < 0) {
                    valid = false;
                } else if (choiceType < 0) {
                    valid = false;
                }
                Checks.require(valid);
                // getClass() on a null array throws NullPointerException, so a bundle without the
                // tracks array fails here, before the Choice is built.
                intArray.getClass();
                return new TrackPicker.Choice(groupIndex, choiceType, intArray);
            default:
                // The group bundle and the tracks array are both required: getClass() throws
                // NullPointerException when either is missing.
                Bundle groupBundle = bundle.getBundle(TrackChoice.KEY_GROUP);
                groupBundle.getClass();
                TrackSet trackSet = (TrackSet) TrackSet.FACTORY.fromBundle(groupBundle);
                int[] trackIndices = bundle.getIntArray(TrackChoice.KEY_TRACKS);
                trackIndices.getClass();
                // An empty index array maps to Collections.emptyList(). Otherwise the list is an
                // ArrayView over positions 0 up to the array's length, so {2, 5} gives a
                // two-element list.
                return new TrackChoice(trackSet, trackIndices.length == 0 ? Collections.emptyList() : new IntLists.ArrayView(0, trackIndices.length, trackIndices));
        }

    }

    @Override
    public final MediaExtractor[] extractorsFor(Uri uri, Map map) {
        // Ignores both the uri and the map and returns the same default extractors, in a new array
        // on each call.
        return defaultExtractors();
    }

    @Override
    public final void applyFeedback(Object value, Flags feedback) {
        PlaybackListener listener = (PlaybackListener) value;
    }

    /**
     * Because of erasure the cast to T is unchecked, so a checked Throwable escapes a method that
     * doesn't declare it. The RuntimeException return type only lets callers write throw
     * sneakyThrow(th).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T  {
        throw (T) th;
    }
}
