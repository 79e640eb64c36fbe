package belroria.com.skillingyou.model;

public class TrainerListModel {
}
