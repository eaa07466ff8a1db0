/*
 * Describes one entry of an image-report list, either a picture with its local path, upload url,
 * size, message and upload result, or an add button, told apart by type.
 */
package com.sylabex.ofo.business.home.adapter

import adapter.ItemTyped
import com.sylabex.core.platform.BaseBean
import com.sylabex.ofo.business.home.entity.UploadPicResult

class ReportImageInfo(
    //图片类型
    var type: Int = TYPE_NORMAL,
    //图片上传地址
    var uploadUrl: String = "",
    //本地路径
    var path: String = "",
    var pictureSize: Float = 0F,
    var message: String = "",
    //上传文件的返回结果
    var uploadPicResult: UploadPicResult? = null
) : BaseBean, ItemTyped {
    override val itemType: Int get() {
        return type
    }

    companion object {
        //图片
        const val TYPE_NORMAL = 1

        //添加按钮
        const val TYPE_ADD = 2
    }


}
