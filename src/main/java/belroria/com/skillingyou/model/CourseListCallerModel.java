package belroria.com.skillingyou.model;

public class CourseListCallerModel {
}
