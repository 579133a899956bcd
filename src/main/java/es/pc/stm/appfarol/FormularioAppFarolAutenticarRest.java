/*
 * Request and response body of autenticar. The caller sends the last five CPF digits and a first
 * name. The caller gets back the single matching person's tpCadastro, codPessoa, cpf and nome, or
 * errors in esMensagens.
 */
package es.pc.stm.appfarol;

import com.fasterxml.jackson.annotation.JsonProperty;

import es.brucutu.front.mensagem.EsMensagens;

public class FormularioAppFarolAutenticarRest {

	/**
	 * WRITE_ONLY: Jackson reads it from incoming JSON but leaves it out of the response.
	 * autenticar strips the mask and then requires exactly five digits.
	 */
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	private String ultimosCincoNumerosCpf;

	/**
	 * Also input only; compared with the first word of each candidate's name after accents are
	 * removed and letters are uppercased, so "joão silva" matches "JOAO".
	 */
	@JsonProperty(access = JsonProperty.Access.WRITE_ONLY)
	private String primeiroNome;

	/**
	 * READ_ONLY: ignored on input and written on output. It is set to the PESSOA_FISICA name only
	 * when exactly one person matches.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private String tpCadastro;

	/**
	 * Like the two fields below, filled from the single match and left null when any error is
	 * added.
	 */
	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private Integer codPessoa;

	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private String cpf;

	@JsonProperty(access = JsonProperty.Access.READ_ONLY)
	private String nome;

	/**
	 * Starts non-null so autenticar can add errors directly; any error stops it before the result
	 * fields are set.
	 */
	private EsMensagens esMensagens = new EsMensagens();

	public String getUltimosCincoNumerosCpf() {
		return ultimosCincoNumerosCpf;
	}

	public void setUltimosCincoNumerosCpf(String ultimosCincoNumerosCpf) {
		this.ultimosCincoNumerosCpf = ultimosCincoNumerosCpf;
	}

	public String getPrimeiroNome() {
		return primeiroNome;
	}

	public void setPrimeiroNome(String primeiroNome) {
		this.primeiroNome = primeiroNome;
	}

	public String getTpCadastro() {
		return tpCadastro;
	}

	public void setTpCadastro(String tpCadastro) {
		this.tpCadastro = tpCadastro;
	}

	public Integer getCodPessoa() {
		return codPessoa;
	}

	public void setCodPessoa(Integer codPessoa) {
		this.codPessoa = codPessoa;
	}

	public String getCpf() {
		return cpf;
	}

	public void setCpf(String cpf) {
		this.cpf = cpf;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}

	public void setEsMensagens(EsMensagens esMensagens) {
		this.esMensagens = esMensagens;
	}
}
