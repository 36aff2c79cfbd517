/*
 * Converts Comment objects to and from JSON objects with Moshi. fromJson matches each key against
 * options, reads its value into a local variable with one of the shared type adapters, and clears
 * a bit in mask0 for each defaulted constructor parameter it read. After the object ends, the mask
 * decides between the plain constructor and a cached synthetic one that fills in defaults.
 * isLocalAdd and isTopComment are then set on the built object. toJson writes all 22 properties in
 * the same order as options.
 */
package com.vallenix.android.cook.course.comment.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only to look up the child adapters during construction; no reference
 * to it is kept.
 */
public class CommentJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Comment>() {
  /**
   * The position of each name is the index selectName returns and the when branches in fromJson
   * switch on. Reordering or inserting a name means renumbering those branches. A key not in this
   * list gives -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("childCommentNum",
      "childComments", "comment", "contentFrags", "createTime", "id", "isLike", "likeNum",
      "referUser", "senderUser", "score", "status", "targetId", "targetType", "updateTime",
      "subjectUserId", "showType", "ipRegion", "isCompleteCheckInTask", "pics", "isLocalAdd",
      "isTopComment")

  /**
   * One adapter serves every Int property; the name passed is only the first property that uses
   * it. The long and boolean adapters below are shared the same way.
   */
  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
      "childCommentNum")

  /**
   * The element type is Comment itself, so nested child comments are parsed recursively through
   * whatever adapter Moshi holds for Comment.
   */
  private val nullableMutableListOfCommentAdapter: JsonAdapter<MutableList<Comment>?> =
      moshi.adapter(Types.newParameterizedType(MutableList::class.java, Comment::class.java),
      emptySet(), "childComments")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "comment")

  /**
   * Non-null list type: fromJson turns a null result into an error for contentFrags instead of
   * storing it.
   */
  private val listOfPostContentFragAdapter: JsonAdapter<List<PostContentFrag>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PostContentFrag::class.java),
      emptySet(), "contentFrags")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "createTime")

  private val nullableUserInfoAdapter: JsonAdapter<UserInfo?> = moshi.adapter(UserInfo::class.java,
      emptySet(), "referUser")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "isCompleteCheckInTask")

  private val nullableListOfPicRetAdapter: JsonAdapter<List<PicRet>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PicRet::class.java),
      emptySet(), "pics")

  @Volatile
  private var constructorRef: Constructor<Comment>? = null

  /**
   * Capacity 29 is exactly the length of the built string GeneratedJsonAdapter(Comment).
   */
  public override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Comment").append(')') }

  /**
   * Locals start at 0, false or null. For a property whose bit stays set, that starting value is
   * ignored and the declared default is used instead. Absent childCommentNum and id have no
   * tracked bit, so they reach the constructor as 0.
   */
  public override fun fromJson(reader: JsonReader): Comment {
    var childCommentNum: Int = 0
    var childComments: MutableList<Comment>? = null
    var comment: String? = null
    var contentFrags: List<PostContentFrag>? = null
    var createTime: Long = 0L
    var id: Long = 0L
    var isLike: Int = 0
    var likeNum: Int = 0
    var referUser: UserInfo? = null
    var senderUser: UserInfo? = null
    var score: Long = 0L
    var status: Int = 0
    var targetId: Long = 0L
    var targetType: Int = 0
    var updateTime: Long = 0L
    var subjectUserId: Long = 0L
    var showType: Int = 0
    var ipRegion: String? = null
    var isCompleteCheckInTask: Boolean = false
    var pics: List<PicRet>? = null
    var isLocalAdd: Boolean? = null
    var isTopComment: Boolean? = null
    // Each cleared bit marks a constructor parameter with a default value that was read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // childCommentNum and id clear no bit. Their bits 0 and 5 are expected to stay set, so the
        // value read, or 0, always goes to the constructor. A null result keeps the current value.
        0 -> childCommentNum = intAdapter.fromJson(reader) ?: childCommentNum
        1 -> {
          childComments = nullableMutableListOfCommentAdapter.fromJson(reader)
          // The bit is cleared even when the JSON value is null, so an explicit null replaces the
          // default rather than falling back to it. The same applies to comment, referUser,
          // senderUser, ipRegion and pics.
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          comment = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        // contentFrags is required. A null value throws unless an earlier duplicate key already
        // supplied one, and bit 3 is never cleared.
        3 -> contentFrags = listOfPostContentFragAdapter.fromJson(reader) ?: contentFrags ?: throw
            Util.unexpectedNull("contentFrags", "contentFrags", reader)
        // A null result leaves both the local and its bit untouched, so the default applies. For
        // example, a null createTime keeps 0x10 set and forces the synthetic path.
        4 -> longAdapter.fromJson(reader)?.let {
          createTime = it
          mask0 = mask0 and 0x10.inv()
        }
        5 -> id = longAdapter.fromJson(reader) ?: id
        6 -> intAdapter.fromJson(reader)?.let {
          isLike = it
          mask0 = mask0 and 0x40.inv()
        }
        7 -> intAdapter.fromJson(reader)?.let {
          likeNum = it
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          referUser = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          senderUser = nullableUserInfoAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> longAdapter.fromJson(reader)?.let {
          score = it
          mask0 = mask0 and 0x400.inv()
        }
        11 -> intAdapter.fromJson(reader)?.let {
          status = it
          mask0 = mask0 and 0x800.inv()
        }
        12 -> longAdapter.fromJson(reader)?.let {
          targetId = it
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> intAdapter.fromJson(reader)?.let {
          targetType = it
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> longAdapter.fromJson(reader)?.let {
          updateTime = it
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> longAdapter.fromJson(reader)?.let {
          subjectUserId = it
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> intAdapter.fromJson(reader)?.let {
          showType = it
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          ipRegion = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> booleanAdapter.fromJson(reader)?.let {
          isCompleteCheckInTask = it
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          pics = nullableListOfPicRetAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        // isLocalAdd and isTopComment are not constructor parameters and have no bit; they are
        // held here and applied after construction.
        20 -> isLocalAdd = booleanAdapter.fromJson(reader) ?: isLocalAdd ?:
            throw Util.unexpectedNull("isLocalAdd", "isLocalAdd", reader)
        21 -> isTopComment = booleanAdapter.fromJson(reader) ?: isTopComment ?:
            throw Util.unexpectedNull("isTopComment", "isTopComment", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed, or the next hasNext/selectName would
          // start on the wrong token.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val result: Comment
    // 0xfff00029 has bits 0, 3 and 5 set (childCommentNum, contentFrags and id, which never
    // clear), plus the unused bits 20 to 31. Equality therefore means bits 1, 2, 4 and 6 to 19
    // were all cleared. Example: if only ipRegion is absent, 0x20000 stays set, mask0 is
    // 0xfff20029, and the else branch runs.
    if (mask0 == 0xfff00029.toInt()) {
      // All parameters with default values were present, so the primary constructor is used.
      result = Comment(
          childCommentNum = childCommentNum,
          childComments = childComments,
          comment = comment,
          contentFrags = contentFrags ?: throw Util.missingProperty("contentFrags", "contentFrags",
              reader),
          createTime = createTime,
          id = id,
          isLike = isLike,
          likeNum = likeNum,
          referUser = referUser,
          senderUser = senderUser,
          score = score,
          status = status,
          targetId = targetId,
          targetType = targetType,
          updateTime = updateTime,
          subjectUserId = subjectUserId,
          showType = showType,
          ipRegion = ipRegion,
          isCompleteCheckInTask = isCompleteCheckInTask,
          pics = pics
      )
    } else {
      // Missing parameters fall back to their defaults through the synthetic constructor.
      val localConstructor: Constructor<Comment> = this.constructorRef
          ?: Comment::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
          MutableList::class.java, String::class.java, List::class.java,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, UserInfo::class.java,
          UserInfo::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
          List::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments are the 20 property values, then mask0, whose set bits tell the synthetic
      // constructor which parameters take their declared default, then a null marker. contentFrags
      // is still checked here, so a missing key throws before any object is built.
      result = localConstructor.newInstance(
          childCommentNum,
          childComments,
          comment,
          contentFrags ?: throw Util.missingProperty("contentFrags", "contentFrags", reader),
          createTime,
          id,
          isLike,
          likeNum,
          referUser,
          senderUser,
          score,
          status,
          targetId,
          targetType,
          updateTime,
          subjectUserId,
          showType,
          ipRegion,
          isCompleteCheckInTask,
          pics,
          mask0,
          /* DefaultConstructorMarker */ null
      )
    }
    // An absent or null isLocalAdd keeps whatever value the constructed object already holds.
    result.isLocalAdd = isLocalAdd ?: result.isLocalAdd
    // The setter runs only when the parsed value differs from the current isTopComment().
    isTopComment?.let { if (it != result.isTopComment()) result.setTopComment(it) }
    return result
  }

  /**
   * Only non-null values are accepted; wrap the adapter with nullSafe() to write null. Nullable
   * properties go through the nullable adapters, so their null values are passed on rather than
   * rejected here.
   */
  public override fun toJson(writer: JsonWriter, value_: Comment?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("childCommentNum")
    intAdapter.toJson(writer, value_.childCommentNum)
    writer.name("childComments")
    nullableMutableListOfCommentAdapter.toJson(writer, value_.childComments)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("contentFrags")
    listOfPostContentFragAdapter.toJson(writer, value_.contentFrags)
    writer.name("createTime")
    longAdapter.toJson(writer, value_.createTime)
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("isLike")
    intAdapter.toJson(writer, value_.isLike)
    writer.name("likeNum")
    intAdapter.toJson(writer, value_.likeNum)
    writer.name("referUser")
    nullableUserInfoAdapter.toJson(writer, value_.referUser)
    writer.name("senderUser")
    nullableUserInfoAdapter.toJson(writer, value_.senderUser)
    writer.name("score")
    longAdapter.toJson(writer, value_.score)
    writer.name("status")
    intAdapter.toJson(writer, value_.status)
    writer.name("targetId")
    longAdapter.toJson(writer, value_.targetId)
    writer.name("targetType")
    intAdapter.toJson(writer, value_.targetType)
    writer.name("updateTime")
    longAdapter.toJson(writer, value_.updateTime)
    writer.name("subjectUserId")
    longAdapter.toJson(writer, value_.subjectUserId)
    writer.name("showType")
    intAdapter.toJson(writer, value_.showType)
    writer.name("ipRegion")
    nullableStringAdapter.toJson(writer, value_.ipRegion)
    writer.name("isCompleteCheckInTask")
    booleanAdapter.toJson(writer, value_.isCompleteCheckInTask)
    writer.name("pics")
    nullableListOfPicRetAdapter.toJson(writer, value_.pics)
    writer.name("isLocalAdd")
    booleanAdapter.toJson(writer, value_.isLocalAdd)
    writer.name("isTopComment")
    // isTopComment is read through its getter, matching the setter used in fromJson.
    booleanAdapter.toJson(writer, value_.isTopComment())
    writer.endObject()
  }
}
