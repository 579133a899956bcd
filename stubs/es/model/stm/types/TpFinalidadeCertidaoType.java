package es.model.stm.types;

/**
 * Substituto da biblioteca da empresa: a que tipo de cadastro serve cada finalidade de certidão.
 */
public enum TpFinalidadeCertidaoType {
	IMOVEL, IMOVEL_RURAL, EMPRESA, EMPRESA_FORA, PESSOA_FISICA, AUTONOMO
}
