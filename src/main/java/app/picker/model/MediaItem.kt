/*
 * Holds the details of one picked media file and passes them between Android components through a
 * Parcel. Equality uses only the path, so items with the same path match in sets, maps and list
 * lookups even when their number or position differ.
 */
package app.picker.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

/**
 * 媒体实体类
 */
class MediaItem() : Parcelable {
    var path: String = ""           //路径
    var name: String = ""           //名称
    var position = 0                //数组中的索引
    var number = 0                  //选择序号
    var duration: Long = 0L         //视频时长
    var sizeText: String = "0B"          //文件大小
    var dateAdded: Long = 0L               //创建时间
    var durationText: String = "00:00"      //视频时长文本
    /**
     * Defaults to the moment the item is created, not to the file's own time.
     */
    var dateModified: Long = Calendar.getInstance().timeInMillis   //时间
    var type = 1                    //类型

    /**
     * Reads the fields in exactly the order writeToParcel writes them; any mismatch would shift
     * every later value.
     */
    constructor(parcel: Parcel) : this() {
        path = parcel.readString() ?: ""
        name = parcel.readString() ?: ""
        position = parcel.readInt()
        number = parcel.readInt()
        duration = parcel.readLong()
        sizeText = parcel.readString() ?: ""
        dateAdded = parcel.readLong()
        durationText = parcel.readString() ?: ""
        dateModified = parcel.readLong()
        type = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val that = other as MediaItem

        return path == that.path
    }

    /**
     * Hashes only the path, to match equals, so changing path after adding the item to a HashSet
     * leaves it unfindable.
     */
    override fun hashCode(): Int {
        return path.hashCode()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(path)
        parcel.writeString(name)
        parcel.writeInt(position)
        parcel.writeInt(number)
        parcel.writeLong(duration)
        parcel.writeString(sizeText)
        parcel.writeLong(dateAdded)
        parcel.writeString(durationText)
        parcel.writeLong(dateModified)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
