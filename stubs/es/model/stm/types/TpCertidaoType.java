package es.model.stm.types;

/**
 * Substituto da biblioteca da empresa: tipos de certidão emitidos pelo sistema tributário.
 */
public enum TpCertidaoType {

	VALOR_VENAL(1, "Certidão de Valor Venal"),
	EMPRESA_MUNICIPIO_COM_CADASTRO(2, "Certidão de Inscrição Municipal - Empresa do Município"),
	EMPRESA_FORA_COM_CADASTRO(3, "Certidão de Inscrição Municipal - Empresa de Fora"),
	AUTONOMO_COM_CADASTRO(4, "Certidão de Inscrição Municipal - Autônomo"),
	NEGATIVA(5, "Certidão Negativa de Débitos");

	private final Integer value;
	private final String description;

	TpCertidaoType(Integer value, String description) {
		this.value = value;
		this.description = description;
	}

	public Integer getValue() {
		return value;
	}

	public String getDescription() {
		return description;
	}
}
