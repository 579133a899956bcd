package json.stm.model.certidao;

import es.brucutu.front.mensagem.EsMensagens;

/**
 * Substituto da biblioteca da empresa: a resposta dos dois pedidos de certidão, o id da certidão gerada ou as
 * mensagens de erro.
 */
public abstract class GerarCertidaoRespostaJson {

	private Integer idCertidao;
	private EsMensagens esMensagens = new EsMensagens();

	public Integer getIdCertidao() {
		return idCertidao;
	}

	public void setIdCertidao(Integer idCertidao) {
		this.idCertidao = idCertidao;
	}

	public EsMensagens getEsMensagens() {
		return esMensagens;
	}
}
