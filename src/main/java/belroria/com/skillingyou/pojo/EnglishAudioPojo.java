package belroria.com.skillingyou.pojo;

public class EnglishAudioPojo {
}
