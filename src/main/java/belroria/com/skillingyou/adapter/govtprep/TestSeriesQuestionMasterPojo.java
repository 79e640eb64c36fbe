package belroria.com.skillingyou.adapter.govtprep;

public class TestSeriesQuestionMasterPojo {
}
