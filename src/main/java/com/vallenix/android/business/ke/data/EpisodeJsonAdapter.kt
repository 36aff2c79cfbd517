/*
 * Converts Episode objects to and from JSON objects with 45 named fields, using Moshi. Reading
 * walks the object once, matches each name against a fixed table of names, and stores each value
 * in a local variable. Two 32-bit masks record which fields were seen. If every field was seen,
 * the primary constructor is called directly. Otherwise a constructor found by reflection, and
 * cached in a shared field, receives the masks so that Episode's own defaults fill the gaps.
 * Writing emits every field in table order.
 */
package com.vallenix.android.business.ke.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Needs the Moshi instance only at construction time, to look up the child adapters; the adapter
 * keeps no per-call state apart from the cached reflective constructor.
 */
class EpisodeJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Episode>() {
    /**
     * Starts null and is filled on the first read that lacks at least one field. Being volatile, a
     * stored reference becomes visible to other threads. Concurrent first reads may each do the
     * lookup and store its result; every lookup asks for the same parameter list.
     */
    @Volatile
    private var constructorRef: Constructor<Episode>? = null

    /**
     * The position of each name here is the index that selectName returns, so "id" is 0 and
     * "feedId" is 44. The branches in fromJson and the mask bits depend on this order, so a new
     * name must be appended and given a matching branch and mask bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "kePrefix", "bizType",
        "bizId", "title", "name", "startTime", "endTime", "keynoteId", "materialId", "teacher",
        "episodeStat", "episodeWatch", "teachChannel", "duration", "playStatus", "mediaType",
        "replayDataVersion", "offlineSize", "saveModeOfflineSize", "realMediaSizes", "contentId",
        "hasVideo", "hasPermission", "liveConfig", "supportLive", "supportReplay", "hasAudition",
        "canFavorite", "enablePadPencil", "hasEpisodeNote", "noteMaterialId", "hasEpisodeCards",
        "showSalePosition", "salePositionId", "needSignIn", "bookNote", "lockedForShouna", 
        "hasBackgroundVideo", "backgroundVideoUrl", "imageMaterialFileId", "hasReserved", "kePrefixName","feedId")

    /**
     * Each type has one adapter, shared by every field of that type. The string argument is the
     * property name Moshi reports if the adapter lookup fails, not a field binding.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "id")

    /**
     * Serves every Int field, for example type, duration, salePositionId and the other counts and
     * codes.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "type")

    /**
     * One nullable String adapter serves all nine string fields, from kePrefix through feedId.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "kePrefix")

    private val nullableTeacherAdapter: JsonAdapter<Teacher?> = moshi.adapter(Teacher::class.java,
        emptySet(), "teacher")

    private val nullableEpisodeStatAdapter: JsonAdapter<EpisodeStat?> =
        moshi.adapter(EpisodeStat::class.java, emptySet(), "episodeStat")

    private val nullableEpisodeWatchAdapter: JsonAdapter<EpisodeWatch?> =
        moshi.adapter(EpisodeWatch::class.java, emptySet(), "episodeWatch")

    /**
     * Handles both offlineSize and saveModeOfflineSize.
     */
    private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java,
        emptySet(), "offlineSize")

    /**
     * Map keys and values must be boxed types to form a parameterized type, hence javaObjectType
     * rather than the primitive classes. JSON object names are strings, and the Int key adapter
     * parses them as numbers.
     */
    private val nullableMapOfIntLongAdapter: JsonAdapter<Map<Int, Long>?> =
        moshi.adapter(Types.newParameterizedType(Map::class.java, Int::class.javaObjectType,
        Long::class.javaObjectType), emptySet(), "realMediaSizes")

    /**
     * Shared by all boolean flags. On output it writes true or false from the is-prefixed getters.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasVideo")

    private val nullableLiveConfigAdapter: JsonAdapter<LiveConfig?> =
        moshi.adapter(LiveConfig::class.java, emptySet(), "liveConfig")

    private val nullableBookNoteAdapter: JsonAdapter<BookNote?> =
        moshi.adapter(BookNote::class.java, emptySet(), "bookNote")

    /**
     * Returns a fixed label naming the target type, which is useful when adapters are printed in
     * logs or errors.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Episode)"

    /**
     * Reads one JSON object and builds an Episode. Names may arrive in any order. Unknown names
     * are skipped, and a repeated name overwrites the earlier value; its mask bit is already
     * cleared. The method throws if the reader is not positioned at an object.
     */
    override fun fromJson(reader: JsonReader): Episode {
        // These starting values are only placeholders. For any field that was not read, its mask
        // bit stays set and Episode's own default wins over the placeholder.
        var id: Long = 0
        var type: Int = 0
        var kePrefix: String? = null
        var bizType: Int = 0
        var bizId: Long = 0
        var title: String? = null
        var name: String? = null
        var startTime: Long = 0
        var endTime: Long = 0
        var keynoteId: Int = 0
        var materialId: String? = null
        var teacher: Teacher? = null
        var episodeStat: EpisodeStat? = null
        var episodeWatch: EpisodeWatch? = null
        var teachChannel: Int = 0
        var duration: Int = 0
        var playStatus: Int = 0
        var mediaType: Int = 0
        var replayDataVersion: Int = 0
        var offlineSize: Float = 0f
        var saveModeOfflineSize: Float = 0f
        var realMediaSizes: Map<Int, Long>? = null
        var contentId: Int = 0
        var hasVideo: Boolean = false
        var hasPermission: Boolean = false
        var liveConfig: LiveConfig? = null
        var supportLive: Boolean = false
        var supportReplay: Boolean = false
        var hasAudition: Boolean = false
        var canFavorite: Boolean = false
        var enablePadPencil: Boolean = false
        var hasEpisodeNote: Boolean = false
        var noteMaterialId: String? = null
        var hasEpisodeCards: Boolean = false
        var showSalePosition: Boolean = false
        var salePositionId: Int = 0
        var needSignIn: Boolean = false
        var bookNote: BookNote? = null
        var lockedForShouna: Boolean = false
        var hasBackgroundVideo: Boolean = false
        var backgroundVideoUrl: String? = null
        var imageMaterialFileId: Long = 0
        var hasReserved: Boolean = false
        var kePrefixName: String? = null
        var feedId: String? = null

        // A set bit marks a field that was not read, so its default value is used.
        var mask0 = -1
        // mask1 covers indexes 32 to 44 in bits 0 to 12. Bits 13 to 31 never change, which is why
        // the full-read check compares mask1 with 0xffffe000 rather than 0.
        var mask1 = -1

        // Consumes the opening brace. The matching endObject after the loop consumes the closing
        // brace, so the reader is left just past this object for any enclosing adapter.
        reader.beginObject()
        while (reader.hasNext()) {
            // Returns the index of the next name in options, or -1 if it is not listed. For a
            // listed name it consumes the name, leaving the reader at the value.
            when (reader.selectName(options)) {
                0 -> {
                    // If the non-null adapter yields null, continue skips the mask update. The
                    // variable keeps 0 and the bit stays set, so a null for a primitive field
                    // falls back to the default instead of storing 0.
                    id = longAdapter.fromJson(reader) ?: continue
                    // Bit n of mask0 belongs to index n. Clearing bit 0 marks id as read. For
                    // example, after reading only id and title, mask0 is 0xffffffde.
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Nullable fields have no continue, so an explicit JSON null clears the bit
                    // and the Episode receives null instead of its default.
                    kePrefix = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    bizType = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                4 -> {
                    bizId = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    name = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    startTime = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    endTime = longAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    keynoteId = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    materialId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    teacher = nullableTeacherAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    episodeStat = nullableEpisodeStatAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    episodeWatch = nullableEpisodeWatchAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                14 -> {
                    teachChannel = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffffbfff.toInt()
                }
                15 -> {
                    duration = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffff7fff.toInt()
                }
                16 -> {
                    playStatus = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffeffff.toInt()
                }
                17 -> {
                    mediaType = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffdffff.toInt()
                }
                18 -> {
                    replayDataVersion = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfffbffff.toInt()
                }
                19 -> {
                    offlineSize = floatAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfff7ffff.toInt()
                }
                20 -> {
                    saveModeOfflineSize = floatAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffefffff.toInt()
                }
                21 -> {
                    realMediaSizes = nullableMapOfIntLongAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffdfffff.toInt()
                }
                22 -> {
                    contentId = intAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xffbfffff.toInt()
                }
                23 -> {
                    hasVideo = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xff7fffff.toInt()
                }
                24 -> {
                    hasPermission = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfeffffff.toInt()
                }
                25 -> {
                    liveConfig = nullableLiveConfigAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfdffffff.toInt()
                }
                26 -> {
                    supportLive = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xfbffffff.toInt()
                }
                27 -> {
                    supportReplay = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xf7ffffff.toInt()
                }
                28 -> {
                    hasAudition = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xefffffff.toInt()
                }
                29 -> {
                    canFavorite = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xdfffffff.toInt()
                }
                30 -> {
                    enablePadPencil = booleanAdapter.fromJson(reader) ?: continue
                    mask0 = mask0 and 0xbfffffff.toInt()
                }
                31 -> {
                    hasEpisodeNote = booleanAdapter.fromJson(reader) ?: continue
                    // Bit 31 is the sign bit. 0x7fffffff already fits in an Int, so no toInt
                    // conversion is needed, unlike the masks above that exceed Int.MAX_VALUE.
                    mask0 = mask0 and 0x7fffffff
                }
                32 -> {
                    noteMaterialId = nullableStringAdapter.fromJson(reader)
                    // Index 32 maps to bit 0 of the second mask, because a single Int holds only
                    // 32 field bits.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }
                33 -> {
                    hasEpisodeCards = booleanAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xfffffffd.toInt()
                }
                34 -> {
                    showSalePosition = booleanAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xfffffffb.toInt()
                }
                35 -> {
                    salePositionId = intAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xfffffff7.toInt()
                }
                36 -> {
                    needSignIn = booleanAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xffffffef.toInt()
                }
                37 -> {
                    bookNote = nullableBookNoteAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }
                38 -> {
                    lockedForShouna = booleanAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xffffffbf.toInt()
                }
                39 -> {
                    hasBackgroundVideo = booleanAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xffffff7f.toInt()
                }
                40 -> {
                    backgroundVideoUrl = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }
                41 -> {
                    imageMaterialFileId = longAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xfffffdff.toInt()
                }
                42 -> {
                    hasReserved = booleanAdapter.fromJson(reader) ?: continue
                    mask1 = mask1 and 0xfffffbff.toInt()
                }
                43 -> {
                    kePrefixName = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }
                44 -> {
                    feedId = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Throws if the object is not properly closed, so a truncated document fails here rather
        // than producing a partial Episode.
        reader.endObject()

        // Every field was read: use the primary constructor.
        if (mask0 == 0x0 && mask1 == 0xffffe000.toInt()) {
            // mask0 equal to 0 means all 32 fields in the first group were present. mask1 at
            // 0xffffe000 means fields 32 to 44 were present as well. No default is then needed,
            // and reflection is avoided.
            return Episode(
                id,
                type,
                kePrefix,
                bizType,
                bizId,
                title,
                name,
                startTime,
                endTime,
                keynoteId,
                materialId,
                teacher,
                episodeStat,
                episodeWatch,
                teachChannel,
                duration,
                playStatus,
                mediaType,
                replayDataVersion,
                offlineSize,
                saveModeOfflineSize,
                realMediaSizes,
                contentId,
                hasVideo,
                hasPermission,
                liveConfig,
                supportLive,
                supportReplay,
                hasAudition,
                canFavorite,
                enablePadPencil,
                hasEpisodeNote,
                noteMaterialId,
                hasEpisodeCards,
                showSalePosition,
                salePositionId,
                needSignIn,
                bookNote,
                lockedForShouna,
                hasBackgroundVideo,
                backgroundVideoUrl,
                imageMaterialFileId,
                hasReserved,
                kePrefixName,
                feedId
            )
        }

        // Some fields are missing: use the synthetic defaults constructor with the masks.
        val localConstructor: Constructor<Episode> = this.constructorRef
            ?: Episode::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Teacher::class.java,
                EpisodeStat::class.java,
                EpisodeWatch::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Float::class.javaPrimitiveType,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                LiveConfig::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                BookNote::class.java,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                Long::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }

        // Receives all 45 values, then the two masks, then null for the marker parameter. With
        // only id and title read, mask0 is 0xffffffde and mask1 is -1, so every field except those
        // two takes Episode's default. Errors thrown by the constructor reach the caller through
        // reflection.
        return localConstructor.newInstance(
            id,
            type,
            kePrefix,
            bizType,
            bizId,
            title,
            name,
            startTime,
            endTime,
            keynoteId,
            materialId,
            teacher,
            episodeStat,
            episodeWatch,
            teachChannel,
            duration,
            playStatus,
            mediaType,
            replayDataVersion,
            offlineSize,
            saveModeOfflineSize,
            realMediaSizes,
            contentId,
            hasVideo,
            hasPermission,
            liveConfig,
            supportLive,
            supportReplay,
            hasAudition,
            canFavorite,
            enablePadPencil,
            hasEpisodeNote,
            noteMaterialId,
            hasEpisodeCards,
            showSalePosition,
            salePositionId,
            needSignIn,
            bookNote,
            lockedForShouna,
            hasBackgroundVideo,
            backgroundVideoUrl,
            imageMaterialFileId,
            hasReserved,
            kePrefixName,
            feedId,
            mask0,
            mask1,
            null
        )
    }

    /**
     * Writes one Episode as a JSON object with the 45 names in the same order as options. Each
     * value passes through the same child adapter used for reading.
     */
    override fun toJson(writer: JsonWriter, value: Episode?) {
        // A null Episode is refused here. A nullSafe wrapper is needed to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Each name call is followed by exactly one value, as JsonWriter requires. A nullable
        // child value written as null is emitted or dropped according to the writer's
        // serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)

        writer.name("type")
        intAdapter.toJson(writer, value.type)

        writer.name("kePrefix")
        nullableStringAdapter.toJson(writer, value.kePrefix)

        writer.name("bizType")
        intAdapter.toJson(writer, value.bizType)

        writer.name("bizId")
        longAdapter.toJson(writer, value.bizId)

        writer.name("title")
        // The title field is written from the titleString property of Episode, while fromJson
        // passes it to the constructor as title.
        nullableStringAdapter.toJson(writer, value.titleString)

        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)

        writer.name("startTime")
        longAdapter.toJson(writer, value.startTime)

        writer.name("endTime")
        longAdapter.toJson(writer, value.endTime)

        writer.name("keynoteId")
        intAdapter.toJson(writer, value.keynoteId)

        writer.name("materialId")
        nullableStringAdapter.toJson(writer, value.materialId)

        writer.name("teacher")
        nullableTeacherAdapter.toJson(writer, value.teacher)

        writer.name("episodeStat")
        nullableEpisodeStatAdapter.toJson(writer, value.episodeStat)

        writer.name("episodeWatch")
        nullableEpisodeWatchAdapter.toJson(writer, value.episodeWatch)

        writer.name("teachChannel")
        intAdapter.toJson(writer, value.teachChannel)

        writer.name("duration")
        intAdapter.toJson(writer, value.duration)

        writer.name("playStatus")
        intAdapter.toJson(writer, value.playStatus)

        writer.name("mediaType")
        intAdapter.toJson(writer, value.mediaType)

        writer.name("replayDataVersion")
        intAdapter.toJson(writer, value.replayDataVersion)

        writer.name("offlineSize")
        floatAdapter.toJson(writer, value.offlineSize)

        writer.name("saveModeOfflineSize")
        floatAdapter.toJson(writer, value.saveModeOfflineSize)

        writer.name("realMediaSizes")
        nullableMapOfIntLongAdapter.toJson(writer, value.realMediaSizes)

        writer.name("contentId")
        intAdapter.toJson(writer, value.contentId)

        writer.name("hasVideo")
        // Boolean fields are read through is-prefixed getters, while the JSON names keep the plain
        // form such as hasVideo.
        booleanAdapter.toJson(writer, value.isHasVideo)

        writer.name("hasPermission")
        booleanAdapter.toJson(writer, value.isHasPermission)

        writer.name("liveConfig")
        nullableLiveConfigAdapter.toJson(writer, value.liveConfig)

        writer.name("supportLive")
        booleanAdapter.toJson(writer, value.isSupportLive)

        writer.name("supportReplay")
        booleanAdapter.toJson(writer, value.isSupportReplay)

        writer.name("hasAudition")
        // The hasAudition name is written from the isCanAudition getter. On reading, the same name
        // is passed to the constructor in the hasAudition position.
        booleanAdapter.toJson(writer, value.isCanAudition)

        writer.name("canFavorite")
        booleanAdapter.toJson(writer, value.isCanFavorite)

        writer.name("enablePadPencil")
        booleanAdapter.toJson(writer, value.isEnablePadPencil)

        writer.name("hasEpisodeNote")
        booleanAdapter.toJson(writer, value.isHasEpisodeNote)

        writer.name("noteMaterialId")
        nullableStringAdapter.toJson(writer, value.noteMaterialId)

        writer.name("hasEpisodeCards")
        booleanAdapter.toJson(writer, value.isHasEpisodeCards)

        writer.name("showSalePosition")
        booleanAdapter.toJson(writer, value.isShowSalePosition)

        writer.name("salePositionId")
        intAdapter.toJson(writer, value.salePositionId)

        writer.name("needSignIn")
        booleanAdapter.toJson(writer, value.isNeedSignIn)

        writer.name("bookNote")
        nullableBookNoteAdapter.toJson(writer, value.bookNote)

        writer.name("lockedForShouna")
        booleanAdapter.toJson(writer, value.isLockedForShouna)

        writer.name("hasBackgroundVideo")
        booleanAdapter.toJson(writer, value.isHasBackgroundVideo)

        writer.name("backgroundVideoUrl")
        nullableStringAdapter.toJson(writer, value.backgroundVideoUrl)

        writer.name("imageMaterialFileId")
        longAdapter.toJson(writer, value.imageMaterialFileId)

        writer.name("hasReserved")
        booleanAdapter.toJson(writer, value.isHasReserved)

        writer.name("kePrefixName")
        nullableStringAdapter.toJson(writer, value.kePrefixName)

        writer.name("feedId")
        nullableStringAdapter.toJson(writer, value.feedId)
        // Closes the object opened by beginObject. The adapter never writes the masks or any other
        // bookkeeping into the output.
        writer.endObject()
    }
}
