package im.velnetro.colorful.bean;

import com.velnetro.api.domain.Feed;

import java.util.List;

public class MessageBody {
    /**
     * type and time are primitives and default to 0. The boxed fields stay null when absent, and
     * null means something different from false or 0.
     */
    public int type; //消息类型
    public String text; //文本信息
    public String imageUrl; //图片信息
    public String videoImageUrl; //视频信息
    public String videoUrl; //视频信息
    public String voiceUrl; //语音文件
    public Integer voiceLength; //语音时长
    public Integer videoLength; //视频时长
    public Feed feedString; //用于分享信息
    public News articleString; //用于分享文章
    public CommonCard cardString; //用于分享名片
    public OperateCard operateCardString; //用于分享运营卡片
    public String unknownTypeBody; // 未知消息类型body
    public Long rid; // 消息显示气泡用角色rid
    public String userNickname; // 发送者昵称
    public String userLabel; // 发送者标签
    public String userAvatar; // 发送者头像
    public Integer userLevel; // 发送者等级
    public Integer userGender; // 发送者性别
    public Location location; //用于分享地图
    /**
     * Unboxing any of these Boolean flags throws NullPointerException if the value was never set.
     */
    public Boolean isSendingSuccess; //是否正在发送中
    public Boolean isShowFailureIcon; //是否显示发送失败Icon
    public Boolean isFileUploadSuccess; // 消息中的视频或者语音是否上传成功
    public Boolean isShowSendTime; // 是否显示发送时间
    public List<Long> atList; //@成员uid列表
    public Boolean isChecked; //是否是多选选中状态
    public long time; //消息时间
}
