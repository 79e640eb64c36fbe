package belroria.com.skillingyou.trainer;

import belroria.com.skillingyou.PdRegister;

/**
 * Trainer registration, opened from the home drawer's trainer entry: the trainer registration form
 * of PdRegister (pd_registration).
 */
public class TrainerRegister extends PdRegister {
}
