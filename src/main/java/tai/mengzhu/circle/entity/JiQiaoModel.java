/*
 * Holds one photography-tips article entry and supplies a hard-coded list of nine of them. Each
 * entry carries a title, a picture URL, a second image URL, a display label and a relative
 * text-file path. getData builds a fresh ArrayList on every call, so callers may sort or remove
 * items without affecting later calls.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializable, so a whole entry can be put into an Intent extra or a Bundle; all fields are plain
 * Strings, which serialize without extra handling.
 */
public class JiQiaoModel implements Serializable {
    /**
     * Headline text shown as given; getData stores Chinese titles here.
     */
    public String title;
    /**
     * URL of the article's picture, with its query string kept intact.
     */
    public String img;
    /**
     * Despite the name, every entry built in getData stores an image URL here, not a person's
     * name; the readable label goes in name.
     */
    public String author;
    /**
     * Readable source label; in getData, entries that share a label also share the same author
     * URL.
     */
    public String name;
    /**
     * Relative path of a text file, such as a1/a1.txt, rather than the article text itself;
     * whatever shows the article must load the file from this path.
     */
    public String content;

    /**
     * Leaves every field null, so readers of a bare instance must handle null strings.
     */
    public JiQiaoModel() {
    }

    /**
     * Takes its arguments in field order: title, image URL, author URL, label, then content path.
     */
    public JiQiaoModel(String title, String img, String author, String name,  String content) {
        this.title = title;
        this.img = img;
        this.author = author;
        this.name = name;
        this.content = content;
    }

    /**
     * Returns nine entries whose content paths run from a1/a1.txt to a1/a9.txt in list order, so
     * the item at index i refers to file a(i+1).txt; reordering the add calls changes that
     * mapping.
     */
    public static List<JiQiaoModel> getData() {
        List<JiQiaoModel> jiQiaoModels = new ArrayList<>();
        jiQiaoModels.add(new JiQiaoModel("不是景色不美，是你拍摄时间不对，12个拍照技巧，拍美日常",
                "https://pics5.baidu.com/feed/377adab44aed2e73096fa5ca8c43cc8586d6fa26.jpeg@f_auto?token=23a1c4e50c9ac998780aab610b423582",
                "https://avatar.bdstatic.com/it/u=3679691226,2072666945&fm=3012&app=3012&autime=1724139558&size=b200,200",
                "风景笔记",
                "a1/a1.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("摄影大师常用的9个构图技巧，简单易懂好操作",
                "https://pics4.baidu.com/feed/902397dda144ad34525147a9fe1933f930ad857e.jpeg@f_auto?token=6f62942f5ebcb67189d7f5da061c877d",
                "https://avatar.bdstatic.com/it/u=1890970402,1349462427&fm=3012&app=3012&autime=1725258610&size=b200,200",
                "镜头日记",
                "a1/a2.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("十大构图技巧，帮你拍美风景，学会构图风景照片就先美一半了",
                "https://pics0.baidu.com/feed/3b87e950352ac65cc3f002978d2f741b91138a41.jpeg@f_auto?token=a7f8b0122f8261c4419b0883549ae659",
                "https://avatar.bdstatic.com/it/u=3679691226,2072666945&fm=3012&app=3012&autime=1724139558&size=b200,200",
                "风景笔记",
                "a1/a3.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("怎么拍都好看，11个拍照动作，模仿起来自然大方",
                "https://pics5.baidu.com/feed/9358d109b3de9c820cb709b894368d0418d84379.jpeg@f_auto?token=e093fb89a18c861be6461fe383d6a622",
                "https://avatar.bdstatic.com/it/u=3679691226,2072666945&fm=3012&app=3012&autime=1724139558&size=b200,200",
                "风景笔记",
                "a1/a4.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("一个人拍照不呆板，这8个摄影动作，照片自然不做作",
                "https://pics5.baidu.com/feed/f7246b600c3387449734275b9cfe1df4d62aa027.jpeg@f_auto?token=1068a436af28e3917fe6eaa389429f68",
                "https://avatar.bdstatic.com/it/u=3679691226,2072666945&fm=3012&app=3012&autime=1724139558&size=b200,200",
                "风景笔记",
                "a1/a5.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("简单构图+拍照姿势，一秒出片，拍照上镜又漂亮",
                "https://pics3.baidu.com/feed/7acb0a46f21fbe090048eb61dcd90a3d8644adfc.jpeg@f_auto?token=da855071cfce7fa293160f11f1633ccc",
                "https://avatar.bdstatic.com/it/u=3500481895,229159095&fm=3012&app=3012&autime=1720677029&size=b200,200",
                "每日构图",
                "a1/a6.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("对象拍照，不会拍不会摆，她照着学你照着拍，好看照片拍出来",
                "https://pics1.baidu.com/feed/ac4bd11373f08202d5562731c1a8a8e3aa641b5d.jpeg@f_auto?token=8e443365f61eea2b033b65bd9d6cf0fd",
                "https://avatar.bdstatic.com/it/u=3500481895,229159095&fm=3012&app=3012&autime=1720677029&size=b200,200",
                "每日构图",
                "a1/a7.txt"
        ));

        // Entries differ only in their data, so adding another is one more add call with a new
        // content path.
        jiQiaoModels.add(new JiQiaoModel("拍照不会摆姿势？教你十个小树林拍照姿势，拍出来好看又自然",
                "https://pics1.baidu.com/feed/b219ebc4b74543a92548d3f8e387b489b80114ca.jpeg@f_auto?token=96a5f3293bed18f1885460d26ec91533",
                "https://avatar.bdstatic.com/it/u=1986852804,491908939&fm=3012&app=3012&autime=1725765054&size=b200,200",
                "阿木老师",
                "a1/a8.txt"
        ));
        jiQiaoModels.add(new JiQiaoModel("掌握这5个核心技巧，零基础也能用手机拍出优秀质感的摄影作品",
                "https://pics4.baidu.com/feed/a6efce1b9d16fdfaf0f1eda89977695896ee7bdf.jpeg@f_auto?token=f1526398bfa17d5552982ec6662eda7b",
                "https://avatar.bdstatic.com/it/u=3361588030,744232573&fm=3012&app=3012&autime=1722958391&size=b200,200",
                "快门小站",
                "a1/a9.txt"
        ));
        return jiQiaoModels;
    }

}
